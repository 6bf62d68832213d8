/*
 * Builds nonsense names of three or four words picked at random from a fixed word list and joined
 * by single spaces. One shared instance and its single Random are used by every caller. Seeding it
 * and then calling generateName gives the same names in the same order each time.
 */
package unnamed;

import java.util.Random;

public class EnchantNameGenerator {
    public static final EnchantNameGenerator instance = new EnchantNameGenerator();
    private Random random = new Random();
    private String[] words = "the elder scrolls klaatu berata niktu xyzzy bless curse light darkness fire air earth water hot dry cold wet ignite snuff embiggen twist shorten stretch fiddle destroy imbue galvanize enchant free limited range of towards inside sphere cube self other ball mental physical grow shrink demon elemental spirit animal creature beast humanoid undead fresh stale".split(" ");

    private EnchantNameGenerator() {
    }

    public String generateName() {
        // nextInt(2) returns 0 or 1, so the name has 3 or 4 words.
        int count = this.random.nextInt(2) + 3;
        String name = "";

        for(int i = 0; i < count; ++i) {
            if (i > 0) {
                name = name + " ";
            }

            name = name + this.words[this.random.nextInt(this.words.length)];
        }

        return name;
    }

    /**
     * The seed is shared by every user of the instance, and it resets the sequence that all later
     * generateName calls draw from.
     */
    public void setSeed(long seed) {
        this.random.setSeed(seed);
    }
}
