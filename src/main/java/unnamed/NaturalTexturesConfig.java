/*
 * Parses a short mode string into a scale of 1, 2 or 4 and a fancy flag, where a leading 2 or 4
 * sets the scale and an F sets fancy. Any other string, including lowercase, logs an error and
 * keeps the defaults. isHighQuality is true unless both defaults are kept.
 */
package unnamed;

public class NaturalTexturesConfig {
	public int scale = 1;
	public boolean fancy = false;
	public NaturalTexturesConfig(String s) {
		if(s.equals("4")) {
			scale = 4;
			return;
		}
		if(s.equals("2")) {
			scale = 2;
			return;
		}
		if(s.equals("F")) {
			fancy = true;
			return;
		}
		if(s.equals("4F")) {
			fancy = true;
			scale = 4;
			return;
		}
		if(s.equals("2F")) {
			fancy = true;
			scale = 2;
			return;
		}
		GameConfig.logError("NaturalTextures: Unknown type: "+s);
	}
	public boolean isHighQuality() {
		if(scale==2||scale==4) return true;
		if(fancy) return true;
		return false;
	}
}
