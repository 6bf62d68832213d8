/*
 * Tracks a player's hunger through a food level from 0 to 20, saturation and exhaustion. Eating
 * raises food and saturation. Exhaustion added through addExhaustion is drained by onUpdate in
 * steps of 4, first from saturation, then from food when difficulty is above 0. onUpdate also
 * heals or starves the player on an 80-update timer, and the state round-trips through NBT tags.
 */
package unnamed;

public class FoodStats {
    private int foodLevel;
    private float foodSaturationLevel;
    private float foodExhaustion;
    public int foodTickTimer;
    private int prevFoodLevel;

    public FoodStats() {
        foodTickTimer = 0;
        prevFoodLevel = 20;
        foodLevel = 20;
        foodSaturationLevel = 5F;
    }

    public void addStats(int foodAmount, float saturationModifier)
    {
        foodLevel = Math.min(foodAmount + foodLevel, 20);
        // Saturation never exceeds the new food level: addStats(4, 0.6) at food 10 and saturation
        // 5 gives food 14 and saturation min(5 + 4.8, 14) = 9.8.
        foodSaturationLevel = Math.min(foodSaturationLevel + (float)foodAmount * saturationModifier * 2.0F, (float)(foodLevel));
    }

    public void addStatsFromFood(ItemFood food) {
        addStats(food.getHealAmount(), food.getSaturation());
    }

    public void onUpdate(EntityPlayer player) {
        int difficulty = player.worldObj.difficulty;
        prevFoodLevel = foodLevel;

        // Only one 4-unit step is taken per call, so a larger backlog drains over several updates.
        if (foodExhaustion > 4F) {
            foodExhaustion -= 4F;
            if (foodSaturationLevel > 0.0F) {
                foodSaturationLevel = Math.max(foodSaturationLevel - 1.0F, 0.0F);
            } else if (difficulty > 0) {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }

        if (foodLevel >= 18 && player.shouldHeal()) {
            foodTickTimer++;

            if (foodTickTimer >= 80) {
                player.heal(1);
                foodTickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            foodTickTimer++;

            if (foodTickTimer >= 80) {
                // Starvation hurts above 10 health on any difficulty, down to 1 health on
                // difficulty 2, and down to 0 on difficulty 3 or higher.
                if (player.getHealth() > 10 || difficulty >= 3 ||  player.getHealth() > 1 && difficulty >= 2) {
                    player.attackEntityFrom(DamageSource.starve, 1);
                }
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }

    public void readFoodData(NbtCompound tag)
    {
        // Without a foodLevel key, the current values are kept.
        if(tag.hasKey("foodLevel")) {
            foodLevel = tag.getInt("foodLevel");
            foodTickTimer = tag.getInt("foodTickTimer");
            foodSaturationLevel = tag.getFloat("foodSaturationLevel");
            foodExhaustion = tag.getFloat("foodExhaustionLevel");
        }
    }

    public void writeFoodData(NbtCompound tag)
    {
        tag.putInt("foodLevel", foodLevel);
        tag.putInt("foodTickTimer", foodTickTimer);
        tag.putFloat("foodSaturationLevel", foodSaturationLevel);
        tag.putFloat("foodExhaustionLevel", foodExhaustion);
    }

    public int getFoodLevel()
    {
        return foodLevel;
    }

    public int getPrevFoodLevel()
    {
        return prevFoodLevel;
    }

    public boolean needFood() {
        return foodLevel < 20;
    }

    public void addExhaustion(float exhaustion)
    {
        // Capped at 40, which is ten steps of 4.
        foodExhaustion = Math.min(foodExhaustion + exhaustion, 40F);
    }

    public float getSaturationLevel() {
        return foodSaturationLevel;
    }

    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    public void setSaturationLevel(float saturation) {
        foodSaturationLevel = saturation;
    }
}
