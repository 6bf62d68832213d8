package app.hack;

/**
 * The group a hack or value is listed under.
 */
public enum Category {
	NONE
}
