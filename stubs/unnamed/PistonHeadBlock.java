// Stand-in for the host game's class PistonHeadBlock: only the members this project calls.
package unnamed;

public class PistonHeadBlock extends Block {

    // Texture drawn on the head face while a moving piston is rendered, -1 for none
    public int headTexture = -1;

    public PistonHeadBlock(int id, int texture) {
        super(id, texture, BlockBehavior.cactusType);
    }

    public void setHeadTexture(int texture) {
        this.headTexture = texture;
    }

    public void clearHeadTexture() {
        this.headTexture = -1;
    }
}
