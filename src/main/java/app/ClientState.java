package app;

/**
 * State the hacked player sends with every movement packet.
 */
public class ClientState {

	/** The on-ground flag sent to the server; the Sprint module sets it each tick. */
	public static Boolean groundFlag = Boolean.FALSE;
}
