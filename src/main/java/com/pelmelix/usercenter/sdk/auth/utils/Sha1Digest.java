/*
 * Computes SHA-1 of a byte array in plain Java and returns it as 40 uppercase hex characters.
 * sha1Hex pads the message to a multiple of 64 bytes, expands each block into 80 words in
 * schedule, runs four 20-round stages and adds the result into hashState. Both arrays are instance
 * fields reused by each call. hashState is reset from initValues at the start, so consecutive
 * calls on one instance do not affect each other.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

/**
 * SHA1加密工具类.<br/>
 * <p/>.
 */

public final class Sha1Digest {

    /**
     * Standard SHA-1 initial words H0 to H4, copied into hashState at the start of each call.
     */
    private final int[] initValues = { 0x67452301, 0xefcdab89, 0x98badcfe,
            0x10325476, 0xc3d2e1f0 };

    private int[] hashState = new int[5];
    /**
     * Message schedule: 16 words taken from the block, extended to 80.
     */
    private int[] schedule = new int[80];

    /**
     * Rotates within 32 bits; >>> brings the high bits round without sign extension.
     */
    private static int rotateLeft(int n, int numBitsToShift) {
        return (n << numBitsToShift) | (n >>> (32 - numBitsToShift));
    }

    public final String sha1Hex(byte[] message) {

        // Initialize hash value
        System.arraycopy(initValues, 0, hashState, 0, initValues.length);

        // Pad message
        int bytesOver64 = message.length % 64;
        // Padding needs 9 more bytes after the data: the 0x80 byte and an 8-byte length. A final
        // partial block under 56 bytes leaves room in that block, otherwise one extra block is
        // added. For example, 0 or 3 bytes give 64, and 56 or 60 bytes give 128.
        int capacity = 0;
        if (bytesOver64 < 56) {
            capacity = (message.length - bytesOver64) + 64;
        } else if (bytesOver64 == 56) {
            capacity = message.length + 8 + 64;
        } else {
            capacity = (message.length - bytesOver64) + 64 + 64;
        }

        byte[] paddedMessage = new byte[capacity];
        int nextPaddedMessageIndex = 0;

        // Copy message to padded message
        for (int i = 0; i < message.length; i++) {
            paddedMessage[nextPaddedMessageIndex++] = message[i];
        }

        // Append one bit to padded message
        paddedMessage[nextPaddedMessageIndex++] = (byte) 0x80;

        // Append padded zeroes
        if (bytesOver64 < 56) {
            // Zeros fill up to byte 56 of the last block. For 3 bytes that is 55-3 = 52 zeros
            // (3+1+52 = 56), and for 60 bytes it is 64-60+55 = 59 zeros (60+1+59 = 120, one block
            // into two).
            bytesOver64 = 55 - bytesOver64;
        } else {
            bytesOver64 = 64 - bytesOver64 + 55;
        }

        for (; bytesOver64 > 0; bytesOver64--) {
            paddedMessage[nextPaddedMessageIndex++] = 0;
        }

        // Message length in bits as a long, written big-endian into the last 8 bytes below.
        long messageSizeBits = (long) (message.length * 8L);

        // Append length of message
        byte messageSizeVal = (byte) ((messageSizeBits) & 0xff);
        byte messageSizeVal2 = (byte) ((messageSizeBits >> 8) & 0xff);

        paddedMessage[nextPaddedMessageIndex++] = (byte) (messageSizeBits >> 56); // 8
        paddedMessage[nextPaddedMessageIndex++] = (byte) ((messageSizeBits >> 48) & 0xff); // 7
        paddedMessage[nextPaddedMessageIndex++] = (byte) ((messageSizeBits >> 40) & 0xff); // 6
        paddedMessage[nextPaddedMessageIndex++] = (byte) ((messageSizeBits >> 32) & 0xff); // 5
        paddedMessage[nextPaddedMessageIndex++] = (byte) ((messageSizeBits >> 24) & 0xff); // 4
        paddedMessage[nextPaddedMessageIndex++] = (byte) ((messageSizeBits >> 16) & 0xff); // 3
        paddedMessage[nextPaddedMessageIndex++] = messageSizeVal2; // 2
        paddedMessage[nextPaddedMessageIndex++] = messageSizeVal; // 1

        // Process each 64-byte block
        for (int i = 0; i < paddedMessage.length / 64; i++) {

            // Copy block of chunk to values array
            for (int j = 0; j < 16; j++) {
                // Packs four bytes big-endian into one word; & 0xff keeps negative bytes from
                // sign-extending into the upper bits.
                schedule[j] = (paddedMessage[(i * 64) + (j * 4)] & 0xff) << 24;
                schedule[j] = schedule[j]
                        | ((paddedMessage[(i * 64) + (j * 4 + 1)] & 0xff) << 16);
                schedule[j] = schedule[j]
                        | ((paddedMessage[(i * 64) + (j * 4 + 2)] & 0xff) << 8);
                schedule[j] = schedule[j]
                        | ((paddedMessage[(i * 64) + (j * 4 + 3)] & 0xff));
            }

            // Extend the sixteen 32-bit words into eighty 32-bit words:
            for (int j = 16; j <= 79; j++) {
                // Word j is the XOR of words j-3, j-8, j-14 and j-16, rotated left by one bit.
                schedule[j] = schedule[j - 3] ^ schedule[j - 8]
                        ^ schedule[j - 14] ^ schedule[j - 16];
                schedule[j] = rotateLeft(schedule[j], 1);
            }

            // Main loop
            int a = hashState[0];
            int b = hashState[1];
            int c = hashState[2];
            int d = hashState[3];
            int e = hashState[4];

            int f = 0;
            int k = 0;

            int temp = 0;
            // Rounds 1 to 19
            for (int j = 0; j <= 19; j++) {
                // Choose function: each bit takes c where b is 1 and d where b is 0.
                f = (b & c) | ((~b) & d);
                k = 0x5a827999;
                // int addition wraps modulo 2^32, which is the arithmetic SHA-1 uses.
                temp = rotateLeft(a, 5) + f + e + k + schedule[j];
                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a;
                a = temp;
            }

            // Rounds 20 to 39
            for (int j = 20; j <= 39; j++) {
                // Parity function, used again in rounds 60 to 79 with a different constant.
                f = b ^ c ^ d;
                k = 0x6ed9eba1;
                temp = rotateLeft(a, 5) + f + e + k + schedule[j];
                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a;
                a = temp;
            }

            // Rounds 40 to 59
            for (int j = 40; j <= 59; j++) {
                // Majority function: a bit is set where at least two of b, c and d have it.
                f = (b & c) | (b & d) | (c & d);
                k = 0x8f1bbcdc;
                temp = rotateLeft(a, 5) + f + e + k + schedule[j];
                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a;
                a = temp;
            }

            // Rounds 60 to 79
            for (int j = 60; j <= 79; j++) {
                f = b ^ c ^ d;
                k = 0xca62c1d6;
                temp = rotateLeft(a, 5) + f + e + k + schedule[j];
                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a;
                a = temp;
            }

            int[] rh = new int[] { a, b, c, d, e };

            for (int k2 = 0; k2 < 5; k2++) {
                // Adds this block's result into the running state modulo 2^32, so each block
                // builds on the previous one.
                hashState[k2] += rh[k2];
            }

            // Clear value array
            for (int k2 = 0; k2 < schedule.length; k2++) {
                schedule[k2] = 0;
            }
        }

        byte[] result = new byte[20];

        // Copy chunks to byte[]
        for (int i = 0; i < hashState.length; i++) {
            int io = i * 4;
            // Each state word becomes four big-endian bytes, so five words give 20 bytes.
            result[io] = (byte) (hashState[i] >>> 24);
            result[io + 1] = (byte) (hashState[i] >>> 16);
            result[io + 2] = (byte) (hashState[i] >>> 8);
            result[io + 3] = (byte) hashState[i];
        }
        String hex = "";
        for (int i = 0, max = result.length; i < max; i++) {
            byte b = result[i];
            char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'A', 'B', 'C', 'D', 'E', 'F' };
            // High nibble, then low nibble: byte 0xA5 gives "A5". The digits are uppercase, unlike
            // the output of Md5Utils.
            char[] array = new char[] { DIGITS[(b >>> 4) & 0x0F],
                    DIGITS[b & 0x0F] };

            String s = new String(array);

            hex = hex + s;
        }

        return hex;
    }
}
