/*
 * Decodes a MaxiCode symbol from an image that holds only the barcode. It finds the bounding box
 * of all black pixels and samples a 30-by-33 grid inside that box. The position table l_2.b0
 * regroups the sampled modules into 144 six-bit codewords, which then go through error correction
 * and are turned into text by BitStreamReader. The mode in the low four bits of codeword 0 chooses
 * both the error-correction layout and the text layout. The reader keeps no per-image state, so
 * reset has nothing to clear and the one rsDecoder serves every call.
 */
package app.barcode;

import androidx.activity.l_2;
import app.service.BitStreamReader;
import common.BitMatrix;
import ecc.ErrorCorrection;
import imaging.BinaryBitmap;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import zxing.BarcodeFormat;
import zxing.ChecksumException;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

public final class MaxiCodeReader implements Reader {
    /**
     * Empty array shared by every returned Result, since this reader reports no point locations.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * One decoder instance is shared by all decode calls on this reader.
     */
    public final ErrorCorrection rsDecoder = new ErrorCorrection(3);

    public MaxiCodeReader() {
    }

    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        // Only the presence of the PURE_BARCODE key is checked, not its value. Null hints or hints
        // without the key fail at once, because the sampling below assumes the bounding box is the
        // symbol.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.INSTANCE;
        }
        BitMatrix matrix = image.getBlackMatrix();

        // Bounding box of all set bits, scanning each 32-bit word of every row
        int minX = matrix.width;
        int minY = matrix.height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < matrix.height; y++) {
            for (int word = 0; word < matrix.rowSize; word++) {
                int wordBits = matrix.bits[matrix.rowSize * y + word];
                if (wordBits != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    // Each int holds 32 pixels, so word w covers columns w*32 to w*32+31. For
                    // example, word 2 starts at column 64.
                    int wordStart = word << 5;
                    // The word's lowest set bit is searched only when the word could still lower
                    // minX. The loop stops because wordBits is non-zero here.
                    if (wordStart < minX) {
                        int bit;
                        // This finds the index of the lowest set bit. For wordBits 0b1000,
                        // shifting left by 31, 30 and 29 gives 0, and shifting by 28 leaves bit 31
                        // set, so bit ends at 3.
                        for (bit = 0; wordBits << 31 - bit == 0; bit++) {}
                        if (wordStart + bit < minX) {
                            minX = wordStart + bit;
                        }
                    }
                    if (wordStart + 31 > maxX) {
                        int bit;
                        // Scanning down from bit 31 with an unsigned shift finds the highest set
                        // bit. For 0b1000 the first non-zero result comes at bit 3.
                        for (bit = 31; wordBits >>> bit == 0; bit--) {}
                        if (wordStart + bit > maxX) {
                            maxX = wordStart + bit;
                        }
                    }
                }
            }
        }
        int[] enclosingRectangle;
        // Bounds that never moved mean the matrix had no black pixel, which leads to the null
        // rectangle and NotFoundException.
        if (maxX >= minX && maxY >= minY) {
            enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        } else {
            enclosingRectangle = null;
        }
        if (enclosingRectangle == null) {
            throw NotFoundException.INSTANCE;
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits: 30 columns by 33 rows, one int per row, odd rows shifted by half a module
        int[] bits = new int[33];
        for (int y = 0; y < 33; y++) {
            // The y-th row is sampled at the centre of its band. With height 66, row 0 maps to (0
            // + 33) / 33 = 1, so iy = top + 1.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows add half a module of width. With width 60 and x = 0, even rows sample
                // (0 + 30) / 30 = 1 and odd rows (0 + 30 + 30) / 30 = 2.
                int ix = left + (x * width + width / 2 +
                        (y & 0x01) * width / 2) / 30;
                if (matrix.get(ix, iy)) {
                    // Since x never exceeds 29, x / 32 is always 0, so each row packs into a
                    // single int at index y.
                    int offset = x / 32 + y * 1;
                    bits[offset] = 1 << (x & 0x1f) | bits[offset];
                }
            }
        }
        ErrorCorrection decoder = rsDecoder;
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            // Each row of the table maps a grid cell to a bit position in the codeword stream. A
            // negative entry means the cell carries no codeword bit.
            int[] bitsOfY = l_2.b0[y];
            for (int x = 0; x < 30; x++) {
                int position = bitsOfY[x];
                if (position >= 0 && ((bits[x / 32 + y * 1] >>> (x & 0x1f)) & 1) != 0) {
                    // Six bits go to each codeword, most significant first. Position 13 lands in
                    // codeword 2 at bit 5 - 1 = 4, which sets mask 16.
                    int i = position / 6;
                    codewords[i] = (byte) (codewords[i] | 1 << (5 - (position % 6)));
                }
            }
        }
        // Codewords 0 to 19 are corrected first, because the mode read from codeword 0 on the next
        // lines must come from corrected data.
        decoder.correctErrors(codewords, 0, 10, 10, 0);
        int totalBytes;
        int length;
        int mode = codewords[0] & 15;
        // Both layouts add up to the 144 codewords: 20 + 84 + 40 and 20 + 68 + 56. Each is
        // corrected twice, with 1 and then 2 as the last argument.
        if (mode == 2 || mode == 3 || mode == 4) {
            decoder.correctErrors(codewords, 20, 84, 40, 1);
            decoder.correctErrors(codewords, 20, 84, 40, 2);
            totalBytes = 94;
        } else if (mode == 5) {
            decoder.correctErrors(codewords, 20, 68, 56, 1);
            decoder.correctErrors(codewords, 20, 68, 56, 2);
            totalBytes = 78;
        }else {
            // Every mode other than 2, 3, 4 and 5 is rejected here, so the branches below see only
            // those four values.
            throw FormatException.getFormatInstance();
        }
        byte[] resultBytes = new byte[totalBytes];
        // The result keeps codewords 0 to 9, skips 10 to 19, and copies from 20 onward. For mode 5
        // that is 68 codewords, indexes 20 to 87, giving 78 bytes in total.
        System.arraycopy(codewords, 0, resultBytes, 0, 10);
        System.arraycopy(codewords, 20, resultBytes, 10, totalBytes - 10);
        StringBuilder sb = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    length = 77;
                    // For modes 4 and 5 all text starts at byte 1, with lengths 93 and 77. These
                    // are one less than the result sizes of 94 and 78.
                    sb.append(BitStreamReader.readText(resultBytes, 1, length));
                }
            } else {
                length = 93;
                sb.append(BitStreamReader.readText(resultBytes, 1, length));
            }
        } else {
            String postcode;
            if (mode == 2) {
                // Mode 2 builds a numeric value from the listed bit positions. Another six-bit
                // value gives the digit count, which DecimalFormat pads with leading zeros and
                // which must be at most 10 for the substring.
                int preamble = BitStreamReader.readValue(resultBytes, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                postcode = new DecimalFormat("0000000000".substring(0, BitStreamReader.readValue(resultBytes, new byte[]{39, 40, 41, 42, 31, 32}))).format((long) preamble);
            } else {
                char[] postcodecs = new char[6];
                // Mode 3 reads six 6-bit values, and each one indexes a character in the first
                // character set.
                postcodecs[0] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{39, 40, 41, 42, 31, 32}));
                postcodecs[1] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{33, 34, 35, 36, 25, 26}));
                postcodecs[2] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{27, 28, 29, 30, 19, 20}));
                postcodecs[3] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{21, 22, 23, 24, 13, 14}));
                postcodecs[4] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{15, 16, 17, 18, 7, 8}));
                postcodecs[5] = BitStreamReader.CHAR_SETS[0].charAt(BitStreamReader.readValue(resultBytes, new byte[]{9, 10, 11, 12, 1, 2}));
                postcode = String.valueOf(postcodecs);
            }
            // Country and service are 10-bit values, zero-padded to at least three digits, so 7
            // becomes "007".
            NumberFormat threeDigits = new DecimalFormat("000");
            String country = threeDigits.format((long) BitStreamReader.readValue(resultBytes, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = threeDigits.format((long) BitStreamReader.readValue(resultBytes, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            sb.append(BitStreamReader.readText(resultBytes, 10, 84));
            // When the text begins with the seven-character header "[)>" RS "01" GS, the
            // structured fields go in after the first nine characters, two beyond the header.
            // Otherwise they go at the very start.
            if (sb.toString().startsWith("[)>\u001e01\u001d")) {
                sb.insert(9, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
            } else {
                sb.insert(0, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
            }
        }
        Result result = new Result(sb.toString(), resultBytes, NO_POINTS, BarcodeFormat.MAXICODE);
        // The mode number is reported as the error-correction level metadata.
        String ecLevel = String.valueOf(mode);
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
