package unnamed;

/**
 * Receives a single Result through accept.
 */
public interface ResultCallback {

	void accept(Result result);
}
