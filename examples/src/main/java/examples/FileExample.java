/*
 * Example of the file-storage client (006_client): uploads the file given on the command line,
 * prints its id and description, downloads it to a second file, uploads it again in parts
 * (multipart upload), then deletes both copies. The client reads robocop_soa.properties.
 * Usage: FileExample <file> [<download target>]   (the target defaults to <file>.download)
 */
package examples;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.welvavan.robocop.client.BizException;
import org.welvavan.robocop.client.FileParamFactory;
import org.welvavan.robocop.client.RobocopClientS3;

public class FileExample {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("usage: FileExample <file> [<download target>]");
            return;
        }
        File file = new File(args[0]);
        // Without a second argument the copy goes next to the source, so report.pdf is downloaded
        // to report.pdf.download.
        File copy = new File(args.length > 1 ? args[1] : args[0] + ".download");
        RobocopClientS3 client = new RobocopClientS3();

        // The returned file id is the handle for the description, the download and the later
        // deleteFile.
        String uuid = client.uploadFile(FileParamFactory.createFileParamByFile(file));
        System.out.println("uploaded, fileUUID: " + uuid);
        System.out.println("description: " + client.getFileDesc(uuid));

        try (OutputStream out = new FileOutputStream(copy)) {
            client.getFileContent(uuid, out);
        }
        // Both files are read whole into memory for a byte-for-byte comparison; sent is reused
        // below to cut the parts.
        byte[] sent = Files.readAllBytes(file.toPath());
        System.out.println("downloaded to " + copy + ", same bytes: "
                + Arrays.equals(sent, Files.readAllBytes(copy.toPath())));

        String hash = client.getHash(file);
        String uploadId = client.initMultiPartUpload(hash, file.getName(), String.valueOf(sent.length));
        System.out.println("multipart upload started, uploadId: " + uploadId + ", hash: " + hash);
        // Half rounded up, so two parts cover the file: 7 bytes gives half 4, part 1 is bytes 0-3
        // and part 2 bytes 4-6; a 1-byte file gives one part, and an empty file gives half 0 and
        // no parts, since the loop test fails at once.
        int half = (sent.length + 1) / 2;
        for (int part = 1, from = 0; from < sent.length; part++, from += half) {
            // uploadPart takes a File, so each slice goes through a temporary file that is deleted
            // after its upload.
            File piece = File.createTempFile("part", ".bin");
            Files.write(piece.toPath(), Arrays.copyOfRange(sent, from, Math.min(sent.length, from + half)));
            System.out.println("part " + part + " eTag: " + client.uploadPart(piece, uploadId, String.valueOf(part)));
            piece.delete();
        }
        String joined = client.completeMultiPartUpload(uploadId);
        System.out.println("multipart upload complete, fileUUID: " + joined);
        System.out.println("description: " + client.getFileDesc(joined));

        System.out.println("delete " + uuid + ": " + client.deleteFile(uuid));
        // Only a thrown BizException prints anything here; if the deleted id still answers,
        // nothing is printed.
        try {
            client.getFileDesc(uuid);
        } catch (BizException e) {
            System.out.println("after delete the server answers code " + e.getCode() + ": " + e.getMessage());
        }
        System.out.println("physical delete " + joined + ": " + client.phyDeleteFile(joined));
    }
}
