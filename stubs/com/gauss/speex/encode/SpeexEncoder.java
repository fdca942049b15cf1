/*
 * The Speex stand-in's codec (the real com.gauss.speex codec is JNI, not served on Maven Central).
 * It keeps Speex narrowband's framing: 8 kHz samples in frames of 160 (20 ms), each frame one
 * 20-byte packet, as Speex's 8 kbit/s mode gives. The packet itself is not Speex's CELP: it is a
 * plain 1-bit delta modulation of the frame (one bit a sample: up or down a fixed step).
 * A stand-in .spx file is a 16-byte header ("Speex   ", the rate and the frame size, little
 * endian) followed by the packets.
 */
package com.gauss.speex.encode;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SpeexEncoder {
    public static final int RATE = 8000;
    public static final int FRAME_SIZE = 160;
    public static final int PACKET_SIZE = FRAME_SIZE / 8;
    private static final byte[] MAGIC = "Speex   ".getBytes(StandardCharsets.US_ASCII);
    private static final int HEADER_SIZE = MAGIC.length + 8;
    private static final int STEP = 700;

    private int estimate;

    /** Writes the file's header. */
    public static void writeHeader(OutputStream out) throws IOException {
        out.write(MAGIC);
        writeInt(out, RATE);
        writeInt(out, FRAME_SIZE);
    }

    /** One frame of FRAME_SIZE samples as its packet. */
    public byte[] encode(short[] frame) {
        byte[] packet = new byte[PACKET_SIZE];
        for (int i = 0; i < FRAME_SIZE; i++) {
            if (frame[i] >= estimate) {
                packet[i / 8] |= (byte) (0x80 >> (i % 8));
                estimate = Math.min(Short.MAX_VALUE, estimate + STEP);
            } else {
                estimate = Math.max(Short.MIN_VALUE, estimate - STEP);
            }
        }
        return packet;
    }

    /** The number of frames in a stand-in .spx file, or -1 when it is not one. */
    public static int frames(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            if (!new String(magic, StandardCharsets.US_ASCII).equals("Speex   ")) {
                return -1;
            }
            return (int) ((file.length() - HEADER_SIZE) / PACKET_SIZE);
        } catch (IOException e) {
            return -1;
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }
}
