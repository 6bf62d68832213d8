// Stand-in for the host game's class FileIoTask: only the members this project calls.
package unnamed;

public interface FileIoTask {

    /**
     * Does one step of queued work; false once nothing is left.
     */
    boolean processNext();
}
