// Stand-in for the host game's class EffectRenderer: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live particles; each tick updates them and drops the dead ones.
 */
public class EffectRenderer {
    private final List effects = new ArrayList();

    public void addEffect(Particle particle) {
        this.effects.add(particle);
    }

    public void updateEffects() {
        for (int i = 0; i < this.effects.size(); ++i) {
            Particle particle = (Particle)this.effects.get(i);
            particle.onUpdate();

            if (particle.isDead) {
                this.effects.remove(i--);
            }
        }
    }
}
