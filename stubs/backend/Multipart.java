/*
 * Backend stand-in for the hospital server: reads a multipart/form-data request (the app's photo
 * and picture uploads): text parts become body fields, file parts go to Req.files.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static void parse(byte[] raw, String contentType, BackendServer.Req req) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        while (start > boundary.length()) {
            int end = indexOf(raw, sep, start);
            if (end < 0) {
                return;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, end);
            Matcher name = NAME.matcher(head);
            Matcher file = FILE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    req.files.put(name.group(1), new Object[]{file.group(1), content});
                } else {
                    req.body.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = end + sep.length + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
