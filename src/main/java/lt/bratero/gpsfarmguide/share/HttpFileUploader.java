/*
 * Uploads a file stream by HTTP POST as a single multipart/form-data part named uploadedfile and
 * returns the text body of a 200 answer. The URL is fixed when the uploader is built, and each
 * doStart opens its own connection and disconnects it in finally. The caller owns the
 * FileInputStream: doStart reads it to its end but does not close it.
 */
package lt.bratero.gpsfarmguide.share;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one file to the upload script as multipart/form-data. The script answers with the
 * address the file can be downloaded from.
 */
public class HttpFileUploader {

    /**
     * Multipart lines end with CR LF.
     */
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private String urlString;

    public HttpFileUploader(String urlString) {
        this.urlString = urlString;
    }

    /**
     * Sends the stream as the file fileName and returns the script's answer, trimmed. Returns null
     * when the upload fails or the server does not answer 200.
     */
    public String doStart(FileInputStream fileInputStream, String fileName) {
        // The boundary is the current time in milliseconds between five asterisks on each side; it
        // must not occur inside the file bytes.
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setDoInput(true);
            // Output enabled so the request can carry a body; caching is off so each upload
            // reaches the server.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            // Body order: opening boundary, part header, blank line, file bytes, line end, then
            // the closing boundary with two trailing hyphens.
            dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileName + "\"" + LINE_END);
            dos.writeBytes(LINE_END);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Copies up to 1024 bytes per read until read returns -1 at the end of the stream.
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                dos.write(buffer, 0, bytesRead);
            }
            dos.writeBytes(LINE_END);
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            dos.flush();
            dos.close();

            // Any status but 200, other 2xx codes included, gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine drops the line breaks, so an answer of several lines is joined with no
            // separator.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            return response.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
