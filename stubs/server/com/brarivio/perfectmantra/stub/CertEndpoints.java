/*
 * Serves the certificate list and the certificate images on the stub server. register adds two
 * endpoints: files.php, which answers a JSON array of name and url pairs whose urls point back at
 * this server's own host, and a prefix endpoint under DIR, which answers only the file names in
 * FILES. certificate builds each PNG by hand: raw RGB scanlines, deflated into one IDAT chunk, and
 * wrapped in the signature and the IHDR, IDAT and IEND chunks, each closed by a CRC.
 */
package com.brarivio.perfectmantra.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The certificate images that Certif_Prashant lists (A_Activity.FileFetcher): the file list, whose
 * captions carry the category after "<br>" and whose file names carry the layout tag, and the
 * images themselves, drawn here as plain certificates coloured by their tag.
 */
class CertEndpoints {

    /**
     * The trailing "/" makes AppServer treat the second registration as a prefix for every path
     * below it; the longer files.php key sorts first, so it is matched before the prefix.
     */
    static final String DIR = "/mantra/A_Certificate/";

    /** File name and caption of each certificate the server holds. */
    static final String[][] FILES = {
            {"MDR_1.png", "Certificate<br>MDRT Achiever"},
            {"MDR_E2.png", "Certificate<br>MDRT Achiever"},
            {"NBR_1.png", "Certificate<br>New Business"},
            {"TOR_1.png", "Certificate<br>Top Of The Table"},
            {"COR_1.png", "Certificate<br>Court Of The Table"},
            {"BMR_1.png", "Certificate<br>BM Club Member"},
            {"ZMR_1.png", "Certificate<br>ZM Club Member"},
            {"DMR_1.png", "Certificate<br>DM Club Member"},
            {"CMR_1.png", "Certificate<br>CM Club Member"},
            {"GLR_1.png", "Certificate<br>Galaxy Club"},
    };

    static void register(AppServer server) {
        server.on(DIR + "files.php", r -> {
            String host = server.host();
            StringBuilder json = new StringBuilder("[");
            for (String[] f : FILES) {
                // A comma goes before every entry but the first, since a length above 1 means
                // something follows "[".
                if (json.length() > 1) json.append(',');
                // Captions are inserted without escaping, so they must hold no quote or backslash
                // for the JSON to stay valid.
                json.append("{\"name\":\"").append(f[1]).append("\",\"url\":\"http://").append(host).append(DIR)
                        .append(f[0]).append("\"}");
            }
            return AppServer.Response.json(json.append(']').toString());
        });
        server.on(DIR, r -> {
            String name = r.path.substring(DIR.length());
            for (String[] f : FILES) {
                if (f[0].equals(name)) {
                    return new AppServer.Response(200, "image/png", certificate(name));
                }
            }
            // Null hands the request on to AppServer, which ends in a 404 when no other endpoint
            // answers.
            return null;
        });
    }

    /** An 800x566 certificate: a light page in the tag's colour inside a dark frame. */
    static byte[] certificate(String name) {
        // The seed comes from the three-letter tag only, so MDR_1.png and MDR_E2.png get the same
        // colour.
        int w = 800, h = 566, seed = name.substring(0, 3).hashCode();
        // Each channel is 160 plus a masked value of 0 to 95, so every page colour falls between
        // 160 and 255 and stays light.
        int[] page = {160 + (seed & 0x5f), 160 + ((seed >> 8) & 0x5f), 160 + ((seed >> 16) & 0x5f)};
        int[] frame = {90, 60, 10};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            // Filter byte 0 (None) starts each scanline, giving 1 + 800 * 3 = 2401 bytes per row.
            raw.write(0);
            for (int x = 0; x < w; x++) {
                // Pixels within 24 of any edge form the frame.
                int[] c = (x < 24 || y < 24 || x >= w - 24 || y >= h - 24) ? frame : page;
                raw.write(c[0]);
                raw.write(c[1]);
                raw.write(c[2]);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            // Bit depth 8, colour type 2 (truecolour RGB), then compression, filter and interlace
            // methods 0.
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The CRC covers the type and the data but not the length, as PNG requires.
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        // Big-endian order; ByteArrayOutputStream.write keeps only the low 8 bits of each shifted
        // value.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
