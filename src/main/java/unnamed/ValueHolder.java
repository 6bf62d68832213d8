/*
 * Holds one value together with its fixed slot index and type code, plus a mutable value and an
 * enabled flag. The flag starts true, and slot and type cannot change after construction.
 */
package unnamed;

public class ValueHolder {
	private final int slot;
	private final int type;
	private Object value;
	boolean enabled;
	
	public ValueHolder(int slot, int type, Object value) {
		this.type = type;
		this.value = value;
		this.slot = slot;
		this.enabled = true;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public int getSlot() {
		return this.slot;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
