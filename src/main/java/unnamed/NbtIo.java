/*
 * Reads and writes a single root compound tag, either gzip-compressed through streams or byte
 * arrays, or uncompressed through files. Every read goes through readRoot, which rejects
 * non-compound roots, and every write goes through writeRoot. Each opened stream is closed in
 * finally, including the caller's stream handed to readCompressed or writeCompressed.
 * writeFileSafe writes to a sibling _tmp file and replaces the target only after that write
 * succeeds.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {

    public static NbtCompound readCompressed(InputStream input) throws IOException {
        DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)));

        try {
            return readRoot(datainputstream);
        } finally {
            datainputstream.close();
        }
    }

    public static void writeCompressed(NbtCompound nbtBaseBase, OutputStream outputStream) throws IOException {
        DataOutputStream dataoutputstream = new DataOutputStream(new GZIPOutputStream(outputStream));

        try {
            writeRoot(nbtBaseBase, dataoutputstream);
        } finally {
            // close finishes the gzip stream and writes its trailer; without it the output would
            // be incomplete.
            dataoutputstream.close();
        }
    }

    public static NbtCompound readCompressedBytes(byte[] abyte) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(abyte))));

        try {
            return readRoot(dataInputStream);
        } finally {
            dataInputStream.close();
        }
    }

    public static byte[] toCompressedBytes(NbtCompound nbtBase) throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(new GZIPOutputStream(bytearrayoutputstream));

        try {
            writeRoot(nbtBase, dataoutputstream);
        } finally {
            dataoutputstream.close();
        }

        // This read must come after close, because only close flushes the remaining compressed
        // data and the gzip trailer.
        return bytearrayoutputstream.toByteArray();

    }

    public static void writeFileSafe(NbtCompound nbtBaseBase, File file) throws IOException {
        File file1 = new File(file.getAbsolutePath() + "_tmp");

        if (file1.exists()) {
            file1.delete();
        }

        // If this write throws, the existing target file is left untouched.
        writeFile(nbtBaseBase, file1);

        if (file.exists()) {
            file.delete();
        }

        // The result of delete is ignored, so a failed delete is caught by checking whether the
        // file still exists.
        if (file.exists()) {
            throw new IOException("Failed to delete " + file);
        } else {
            if (!file1.renameTo(file)) {
                throw new IOException("Failed to rename " + file1 + " to " + file);
            }


        }
    }

    public static void writeFile(NbtCompound nbtBaseBase, File file) throws IOException {
        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));

        try {
            writeRoot(nbtBaseBase, dataoutputstream);
        } finally {
            dataoutputstream.close();

        }

    }

    public static NbtCompound readFile(File file) throws IOException {
        if (!file.exists()) {
            // A missing file yields null rather than an exception, so callers must check for it.
            return null;
        } else {
            DataInputStream datainputstream = new DataInputStream(new FileInputStream(file));

            NbtCompound nbtbase;

            try {
                nbtbase = readRoot(datainputstream);
            } finally {
                datainputstream.close();

            }

            return nbtbase;
        }
    }

    public static NbtCompound readRoot(DataInput dataInput) throws IOException {
        NbtTag nbtbase = NbtTag.readNamedTag(dataInput);

        // A null tag also fails instanceof and ends in the IOException.
        if (nbtbase instanceof NbtCompound) {
            return (NbtCompound) nbtbase;
        } else {
            throw new IOException("Root tag must be a named compound tag");
        }
    }

    public static void writeRoot(NbtCompound nbtBaseBase, DataOutput dataOutput) throws IOException {
        NbtTag.writeNamedTag(nbtBaseBase, dataOutput);
    }

}
