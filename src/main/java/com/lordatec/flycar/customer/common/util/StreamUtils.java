/*
 * Copies streams in 4096-byte chunks until end of stream and returns the byte count. One variant
 * caps the result to an int, returning -1 when the count exceeds Integer.MAX_VALUE, and a file
 * variant closes both streams. copyStream and copyCapped leave the caller's streams open.
 */
package com.lordatec.flycar.customer.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * For a copy of 3 GiB, all the bytes are still written, but -1 is returned.
     */
    public static int copyCapped(InputStream in, OutputStream out) throws IOException {
        long longlen = copyStream(in, out);
        if (longlen > Integer.MAX_VALUE) {
            return -1;
        } else {
            return (int) longlen;
        }
    }

    /**
     * Copies in to a new file as copyCapped does, then closes both streams, also when the copy
     * fails.
     */
    public static int copyCappedToFile(InputStream in, File file) throws IOException {
        try {
            // If opening the file throws, the outer finally still closes the input stream.
            OutputStream out = new FileOutputStream(file);
            try {
                return copyCapped(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long mAllSize = 0;
        int len;
        for (; ; ) {
            len = in.read(buffer);
            // Only -1 ends the loop; each shorter read writes exactly the len bytes it returned.
            if (-1 == len) {
                break;
            } else {
                out.write(buffer, 0, len);
            }
            mAllSize += len;
        }
        return mAllSize;
    }
}
