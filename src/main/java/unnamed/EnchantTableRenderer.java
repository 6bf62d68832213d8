package unnamed;

import org.lwjgl.opengl.GL11;

public class EnchantTableRenderer extends GameHolder {

	private BookModel bookModel = new BookModel();
	
	public void renderBook(TileEntityEnchantmentTable table, double x, double y, double z, float partialTicks) {
		//Save the matrix
		GL11.glPushMatrix();
		// Move to the block centre, 0.75 up.
		GL11.glTranslatef((float) x + 0.5F, (float) y + 0.75F, (float) z + 0.5F);
		//Animation time, used for the bobbing
		float time = table.tickCount + partialTicks;
		GL11.glTranslatef(0.0F, 0.1F + MathHelper.sin(time * 0.1F) * 0.01F, 0.0F);
		//The rotation of it
		float rotDiff;

		// Wraps the rotation change into [-π, π) so interpolation turns the short way, e.g. -6.0
		// becomes 0.283.
		for (rotDiff = table.bookRotation - table.prevBookRotation; rotDiff >= (float)Math.PI; rotDiff -= (float)Math.PI * 2F) {
			;
		}

		while (rotDiff < -(float)Math.PI) {
			rotDiff += (float)Math.PI * 2F;
		}

		GL11.glRotatef(-(table.prevBookRotation + rotDiff * partialTicks) * 180.0F / (float)Math.PI, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(80.0F, 0.0F, 0.0F, 1.0F);
		bindTexture("/item/book.png");

		//What pages it's on by ticks
		float page1 = table.prevPageFlip + (table.pageFlip - table.prevPageFlip) * partialTicks + 0.25F;
		float page2 = table.prevPageFlip + (table.pageFlip - table.prevPageFlip) * partialTicks + 0.75F;
		//Fraction of each page flip, clamped to 0..1 below
		float flip1 = (page1 - MathHelper.floor(page1)) * 1.6F - 0.3F;
		float flip2 = (page2 - MathHelper.floor(page2)) * 1.6F - 0.3F;

		if (flip1 < 0.0F) {
			flip1 = 0.0F;
		}

		if (flip2 < 0.0F) {
			flip2 = 0.0F;
		}

		if (flip1 > 1.0F) {
			flip1 = 1.0F;
		}

		if (flip2 > 1.0F) {
			flip2 = 1.0F;
		}

		//The page turn position
		float pageTurn = table.prevPageTurn + (table.pageTurn - table.prevPageTurn) * partialTicks;
		GL11.glEnable(GL11.GL_CULL_FACE);
		//Set the values into the model and render it
		bookModel.render(null, time, flip1, flip2, pageTurn, 0.0F, 0.0625F);
		// Matches the push at the start, leaving the matrix unchanged for the next renderer.
		GL11.glPopMatrix();
	}
	
	@Override
	public void render(TileEntity target, double x, double y, double z, float partialTicks) {
		renderBook((TileEntityEnchantmentTable)target, x, y, z, partialTicks);
	}
}
