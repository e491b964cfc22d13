// Stand-in for Firebase Storage (a storage reference): the real cloud bucket cannot be reached here;
// objects are files in the local folder named by the system property altp.storage.dir (see t).
package d.c.d.d0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** A path in the bucket, such as "sounds/pd/q1.mp3". */
public final class y {
    private final String path;

    y(String path) {
        this.path = path;
    }

    /** The reference to {@code child} below this one. */
    public y c(String child) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : child.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new y(joined.toString());
    }

    /**
     * Copies this object to {@code destination}. The returned task succeeds with the number of
     * bytes copied, or fails when no bucket is set, the object does not exist or the copy fails.
     */
    public z d(File destination) {
        z task = new z();
        try {
            File object = locate();
            Files.copy(object.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed(Files.size(destination.toPath()));
        } catch (IOException | RuntimeException e) {
            task.fail(e);
        }
        return task;
    }

    private File locate() throws IOException {
        String bucketName = System.getProperty(t.BUCKET_PROPERTY);
        if (bucketName == null || bucketName.trim().isEmpty()) {
            throw new IOException("No storage bucket: system property " + t.BUCKET_PROPERTY + " is not set");
        }
        File bucket = new File(bucketName.trim()).getCanonicalFile();
        if (!bucket.isDirectory()) {
            throw new IOException("No storage bucket: " + bucket + " is not a folder");
        }
        File object = new File(bucket, path).getCanonicalFile();
        if (!object.toPath().startsWith(bucket.toPath()) || !object.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + path);
        }
        return object;
    }
}
