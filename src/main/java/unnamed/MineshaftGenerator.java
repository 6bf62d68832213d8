/*
 * Decides where mineshafts start, using a chance read from an options map, and builds a
 * MineshaftStart at each chosen spot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MineshaftGenerator extends StructureGenerator {
    private double chance = 0.01;

    public MineshaftGenerator() {
    }

    public MineshaftGenerator(Map map) {
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getKey()).equals("chance")) {
                this.chance = MathHelper.parseDoubleOrDefault((String) entry.getValue(), this.chance);
            }
        }

    }

    @Override
    protected boolean canGenerateAt(int x, int z) {
        // Besides the chance test, nextInt(80) must be below the larger of |x| and |z|. At 0,0
        // this never passes, and from 80 outward it always does.
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(x), Math.abs(z));
    }

    @Override
    protected StructureStart createStart(int x, int z) {
        return new MineshaftStart(this.world, this.random, x, z);
    }
}
