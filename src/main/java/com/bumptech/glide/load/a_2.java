/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first definite answer. The two stream methods wrap a stream without mark support in
 * a RecyclableBufferedInputStream that draws on the array pool, mark it, and rewind after each
 * parser so every parser reads from the same starting byte. The ByteBuffer method hands the same
 * buffer to each parser. A null source gives -1 or UNKNOWN without consulting any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    // Returns the first orientation a parser reports, or -1 when none does.
    public static int a(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {

        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        // The mark allows 5 * 1024 * 1024 = 5,242,880 bytes; if a parser reads past that, the
        // reset below may throw.
        is.mark(5 * 1024 * 1024);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final int orientation = parser.getOrientation(is, arrayPool);
                // -1 means the parser has no answer, so the loop moves on; if the first parser
                // gives -1 and the second gives 6, the result is 6.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs whether the parser answered, gave -1 or threw, so the next parser starts at
                // the mark.
                is.reset();
            }
        }
        return -1;
    }


    /**
     * Same walk as a, but asks for the type, with UNKNOWN in place of -1.
     */
    public static ImageHeaderParser.ImageType b(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> parsers)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5 * 1024 * 1024);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * No mark or reset here; each parser receives the same buffer object.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer data) throws IOException {
        if (data == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = parser.getType(data);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
