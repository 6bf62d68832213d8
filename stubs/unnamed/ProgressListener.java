// Stand-in for the host game's class ProgressListener: only the members this project calls.
package unnamed;

public interface ProgressListener {

    void setTitle(String title);

    void setStatus(String status);

    void updateProgress(int progress);

    void onFinished();

    void setDetail(String detail);
}
