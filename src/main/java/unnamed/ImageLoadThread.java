/*
 * Downloads an image on its own thread and stores it in the owning LoadedImage, passing it through
 * the processor first when one is given.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

class ImageLoadThread extends Thread
{
    final String url;
    final WorldAccess processor;
    final LoadedImage owner;

    ImageLoadThread(LoadedImage loaded, String imageUrl, WorldAccess imageProcessor)
    {
        super();
        owner = loaded;
        url = imageUrl;
        processor = imageProcessor;
    }

    public void run()
    {
        HttpURLConnection connection = null;

        try
        {
            connection = (HttpURLConnection)(new URL(url)).openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();

            // Any 4xx status, e.g. 404 / 100 == 4, returns early and leaves the image unset; other
            // statuses go on to read the body.
            if(connection.getResponseCode() / 100 == 4)
                return;

            if(processor == null) {
                // ImageIO.read returns null when no reader recognises the data, so image can be
                // null even when the request succeeds.
                owner.image = ImageIO.read(connection.getInputStream());
            } else {
                owner.image = processor.process(ImageIO.read(connection.getInputStream()));
            }
        }
        catch (Exception e)
        {
            // Failures are only printed; the finally block still disconnects, including after the
            // early return.
            e.printStackTrace();
        } finally {
            if(connection != null)
                connection.disconnect();
        }
    }
}
