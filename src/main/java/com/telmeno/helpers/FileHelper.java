/*
 * Static file-system utilities for writing, appending, copying, moving, renaming, deleting,
 * listing and reading files and folders, plus an instance role as a FilenameFilter that accepts
 * names ending in a fixed suffix. The listing helpers build that filter from an extension and pass
 * it to File.listFiles. Move and rename are made of a copy followed by a recursive delete of the
 * source, so each costs a full copy. The reading helpers range from whole-file reads to
 * readTextFileForSize, which can return a bounded head or tail of a file with an optional
 * ellipsis.
 */
package com.telmeno.helpers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.text.MessageFormatter;

public class FileHelper implements FilenameFilter {

    /**
     * Suffix matched by accept against the raw entry name, case-sensitively; with a bare suffix
     * such as "xml", "fooxml" would match too.
     */
    public final String extension;

    public FileHelper(String extension) {
        this.extension = extension;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(extension);
    }

    /**
     * Appends to an existing file, or creates the file and its parent folder through
     * writeStringAsFile when it is missing; the append path encodes with the platform default
     * charset.
     */
    public static void addStringToFile(String inputString, String path) throws IOException {
        if (!FileHelper.exist(path))
            writeStringAsFile(inputString, path);
        else {
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file, true);
            OutputStreamWriter sw = new OutputStreamWriter(fos);
            sw.append(inputString);
            sw.flush();
        }
    }


    /**
     * Unlike addStringToFile, writes a line separator after str. FileWriter in append mode creates
     * a missing file but not its parent folders. Close failures are swallowed, so only write
     * errors propagate.
     */
    public static void append(String path, String str) throws IOException {
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(path, true));
            bufferedWriter.write(str);
            bufferedWriter.newLine();
            bufferedWriter.flush();
        } finally {
            try {
                if (bufferedWriter != null) bufferedWriter.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Recursively mirrors srcDir into dstDir; only dstDir itself is created here with mkdir, so
     * its parent must exist, and nested folders are created by the recursive call. Existing
     * destination files are overwritten by copyFile.
     */
    public static void copyDirectory(File srcDir, File dstDir) throws IOException {
        if (!dstDir.exists())
            dstDir.mkdir();
        File[] childFiles = srcDir.listFiles();
        for (File child : childFiles) {
            String dstChildName = child.getName();
            File dstChildFile = new File(dstDir, dstChildName);
            if (child.isDirectory())
                copyDirectory(child, dstChildFile);
            else
                copyFile(child, dstChildFile);
        }
    }

    public static void copyDirectory(String srcPath, String dstPath) throws IOException {
        copyDirectory(new File(srcPath), new File(dstPath));
    }

    /**
     * Does nothing when source is missing. The destination is truncated and overwritten, not
     * appended to. Bytes move in 1024-byte chunks until end of stream, and both streams are closed
     * in finally.
     */
    public static void copyFile(File source, File dest) throws IOException {
        if (!source.exists())
            return;
        if (!dest.exists())
            dest.createNewFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);

            // Transfer bytes from in to out
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0)
                out.write(buffer, 0, len);

        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
    }

    public static void copyFile(String srcPath, String dstPath) throws Exception {
        FileHelper.copyFile(new File(srcPath), new File(dstPath));
    }

    /**
     * Depth-first: children go before the folder, since File.delete fails on a non-empty
     * directory. Only the result for the top entry is returned; a child that could not be removed
     * shows up as false here because the folder stays non-empty.
     */
    public static boolean delete(File deletedFile) throws IOException {
        if (deletedFile.isDirectory()) {
            File[] allContents = deletedFile.listFiles();
            if (allContents != null) {
                for (File file : allContents) {
                    delete(file);
                }
            }
        }
        return deletedFile.delete();
    }

    public static boolean delete(String path) throws Exception {
        return delete(new File(path));
    }

    /**
     * Prunes empty folders bottom-up and removes folder if it ends up empty. Regular files are
     * never deleted: for a non-directory nothing happens, and a folder still holding a file
     * survives. Example: a holds empty b and c.txt; b is removed, a is re-listed, still holds
     * c.txt, and is kept.
     */
    public static void deleteAllEmptyFolders(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            int size = files.length;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    File file = files[i];
                    deleteAllEmptyFolders(file);
                }
                // Re-listed because the recursion may just have deleted children, so the earlier
                // array is stale.
                if (folder.listFiles().length != 0) {
                    return;
                }
            }
            folder.delete();
        }
    }

    //delete all the empty folders under root except root
    public static void deleteAllEmptyFoldersExceptRoot(File folder) {
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                deleteAllEmptyFolders(file);
            }
        }
    }

    public static boolean exist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Checks each direct entry name, files and folders alike, against a Java regular expression
     * that must match the whole name; ".*\\.wav" selects a.wav but not a.wav.bak. Returns an empty
     * list when the folder does not exist.
     */
    public static ArrayList<String> filterByName(String folderPath, String pattern) {
        ArrayList<String> filteredPathArrayList = new ArrayList<>();
        File currentFolder = new File(folderPath);
        if (currentFolder.exists()) {
            for (File file : currentFolder.listFiles())
                if (file.getName().matches(pattern)) {
                    filteredPathArrayList.add(file.getAbsolutePath());
                }
        }
        return filteredPathArrayList;
    }

    public static byte[] getDataFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        byte[] data = new byte[(int) file.length()];
        try {
            DataInputStream dis = new DataInputStream(new FileInputStream(file));
            // readFully blocks until the array sized from file.length() is filled, and throws
            // EOFException if fewer bytes arrive; that case returns null.
            dis.readFully(data);
            dis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The file is deleted after a successful read, so this consumes the file.
        // Returns null when the file is absent or could not be read.
        file.delete();
        return data;
    }

    /**
     * Returns the text after the last dot only when that dot comes after the last '/' or '\\'.
     * "a/b.c/file" gives "" (dot at 3, slash at 5); "dir/track.mp3" gives "mp3"; "name." gives "";
     * no dot gives "" since -1 is not greater than max(-1, -1).
     */
    public static String getFileExtension(String filename) {
        int index = filename.lastIndexOf('.');
        int index1 = filename.lastIndexOf('/'); // to handle /some.directory/file
        int index2 = filename.lastIndexOf('\\'); // to handle c:\some.directory\file
        if (index > Math.max(index1, index2))
            return filename.substring(index + 1);
        return "";
    }

    /**
     * Depth-first collection of regular files only; folders themselves are not listed, and a
     * folder whose listFiles is null contributes nothing.
     */
    public static List<File> getFileRecursively(File folder) {
        List<File> filesList = new ArrayList<File>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    filesList.addAll(getFileRecursively(file));
                } else if (file.isFile()) {
                    filesList.add(file);
                }
            }
        }
        return filesList;
    }

    /**
     * Lists direct entries of folderPath accepted by a FileHelper whose suffix MessageFormatter
     * builds from "." and extension; the array is whatever File.listFiles returns, including null.
     */
    public static File[] getFilesByExtension(String extension, String folderPath) {
        File dir = new File(folderPath);
        return dir.listFiles(new FileHelper(MessageFormatter.format(".", extension)));
    }

    /**
     * Searches only the immediate subfolders of path, not path itself, collecting entries whose
     * name contains fileName with its last extension removed. "prompt.wav" gives the key "prompt",
     * so "prompt_fr.ogg" matches. Returns null for a null or empty fileName.
     */
    public static ArrayList<String> getFilesByName(String fileName, String path) {
        if (fileName == null || fileName.contentEquals("")) return null;
        ArrayList<String> separatePromtptsPathArrayList = new ArrayList<>();
        ArrayList<String> subFoldersArrayList = getSubfolderPaths(path);
        for (String folderPath : subFoldersArrayList) {
            File currentFolder = new File(folderPath);
            for (File file : currentFolder.listFiles()) {
                if (file.getName().contains(fileName.substring(0, fileName.lastIndexOf("."))))
                    separatePromtptsPathArrayList.add(file.getAbsolutePath());
            }
        }
        return separatePromtptsPathArrayList;
    }

    /**
     * Absolute paths of all direct entries, files and folders, in listing order; null for a null
     * or empty folder path.
     */
    public static ArrayList<String> getFilesName(String folderPath) {
        if (folderPath == null || folderPath.contentEquals("")) return null;
        ArrayList<String> arrayList = new ArrayList<String>();
        for (File file : new File(folderPath).listFiles())
            arrayList.add(file.getAbsolutePath());
        return arrayList;
    }

    public static String getFolderPath(String filePath) {
        return new File(filePath).getParentFile().getAbsolutePath();
    }

    public static String getNameFromPath(String path) {
        if (path == null || path.contentEquals("")) return null;
        File file = new File(path);
        return file.getName();
    }

    /**
     * Same filter as getFilesByExtension, but gives absolute paths and an empty list instead of
     * null when the folder cannot be listed.
     */
    public static ArrayList<String> getPathsByExtension(String extension, String folderPath) {
        ArrayList<String> arrayList = new ArrayList<>();
        File[] files = new File(folderPath).listFiles(new FileHelper(MessageFormatter.format(".", extension)));
        if (files != null)
            for (File file : files)
                arrayList.add(file.getAbsolutePath());
        return arrayList;
    }

    /**
     * Absolute paths of direct subfolders, sorted by File's natural path order, skipping any named
     * .svn in any letter case. Null when the argument is null or the folder does not exist; empty
     * when it exists but has no entries or cannot be listed.
     */
    public static ArrayList<String> getSubfolderPaths(String parentDirectoryPath) {
        if (parentDirectoryPath == null) return null;
        ArrayList<String> subfoldersPathArrayList = new ArrayList<String>();
        File parentFoler = new File(parentDirectoryPath);
        if (parentFoler.exists()) {
            File[] allSubFoldersFile = parentFoler.listFiles();
            if (allSubFoldersFile != null && allSubFoldersFile.length > 0) {
                Arrays.sort(allSubFoldersFile);
                for (File subFolder : allSubFoldersFile) {
                    if (subFolder.isDirectory() && !subFolder.getName().equalsIgnoreCase(".svn")) {
                        subfoldersPathArrayList.add(subFolder.getAbsolutePath());
                    }

                }
            }
        } else return null;
        return subfoldersPathArrayList;
    }

    /**
     * One level deep: xml files directly inside each immediate subfolder, in sorted subfolder
     * order; files directly in the parent are not included.
     */
    public static ArrayList<String> getXMLPathsInSubFolders(String parentDirectoryPath) {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> subFolderArrayList = getSubfolderPaths(parentDirectoryPath);
        for (String subFolder : subFolderArrayList) {
            ArrayList<String> xmlPathsArrayList = getPathsByExtension("xml", subFolder);
            result.addAll(xmlPathsArrayList);
        }
        return result;
    }

    /**
     * Creates the folder and any missing parents; the mkdirs result is ignored.
     */
    public static final void mkdir(String folder) {
        File file = new File(folder);
        if (!file.exists())
            file.mkdirs();
    }

    public static void move(String srcPath, String dstPath) throws Exception {
        File src = new File(srcPath);
        if (!src.exists())
            return;

        File dst = new File(dstPath);
        // A missing destination is created as a directory only when the source is a directory.
        if (!dst.exists() && src.isDirectory())
            dst.mkdir();

        if (src.isDirectory())
            copyDirectory(src, dst);
        else
            copyFile(src, dst);

        // Reached only if the copy returned without throwing, so a failed copy leaves the source
        // in place.
        delete(src);
    }

    /**
     * Reads lines in the default charset and appends them with no line terminator, so "a\nb"
     * becomes "ab"; a line made of a single space is appended twice.
     */
    public static String readFileAsString(String filename) throws java.io.IOException {
        StringBuffer text = new StringBuffer();
        BufferedReader in = new BufferedReader(new FileReader(filename));
        String line = null;
        while ((line = in.readLine()) != null) {
            if (line.equalsIgnoreCase(" "))
                text.append(" ");

            else if (line.equalsIgnoreCase("\n"))
                text.append("\n");
            text.append(line);
        }
        in.close();
        return text.toString();
    }

    /**
     * Turns every line terminator into "\n" and adds one after the last line even when the file
     * had none, so "a\r\nb" becomes "a\nb\n".
     */
    public static String readTextFileAsString(String filePath) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(filePath);
        BufferedReader reader = new BufferedReader(new InputStreamReader((fileInputStream)));
        String line = reader.readLine();
        StringBuilder builder = new StringBuilder();
        while (line != null) {
            builder.append(line).append("\n");
            line = reader.readLine();
        }
        return builder.toString();
    }

    /**
     * Read a text file.
     *
     * @param file      the text file to read from
     * @param maxLength how many characters to read, or 0 (no limit), or negative for tail
     * @param ellipsis  text to be concatenated if some characters are not read
     * @return the file contents
     * @throws IOException
     */
    public static String readTextFileForSize(File file, int maxLength, String ellipsis) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        try {
            String text = "";
            long fileSize = file.length();
            // Head mode: a positive limit, or no limit with a known size. maxLength 100 and a
            // 40-byte file give bufferSize 40; maxLength 100 and a 500-byte file give bufferSize
            // 100.
            if ((maxLength > 0) || ((fileSize > 0) && (maxLength == 0))) {
                int bufferSize;
                if ((fileSize > 0) && ((maxLength == 0) || (fileSize < maxLength)))
                    bufferSize = (int) fileSize;
                else
                    bufferSize = maxLength;
                // The spare byte lets one read reveal data beyond bufferSize: if read returns
                // bufferSize+1 bytes, the text is cut to bufferSize and the ellipsis, when given,
                // is appended.
                byte[] buffer = new byte[bufferSize + 1];
                int length = bis.read(buffer);
                if (length > 0) {
                    if (length <= bufferSize) {
                        text = new String(buffer, 0, length);
                    } else {
                        if (ellipsis == null) {
                            text = new String(buffer, 0, bufferSize);
                        } else {
                            text = new String(buffer, 0, bufferSize);
                            text = text.concat(ellipsis);
                        }
                    }
                }
            } else if (maxLength < 0) {
                byte[] buffer0 = null;
                byte[] buffer1 = null;
                byte[] bufferx;
                boolean isMore = false;
                int bufferSize = -maxLength;
                for (; ; ) {
                    if (buffer0 != null)
                        isMore = true;
                    if (buffer0 == null)
                        buffer0 = new byte[bufferSize];
                    int length = bis.read(buffer0);
                    // A short read marks end of stream; with no earlier full block, the bytes of
                    // this read are the whole tail.
                    if (length != buffer0.length) {
                        if ((buffer1 == null) && (length <= 0))
                            return text;
                        if (buffer1 == null) {
                            text = new String(buffer0, 0, length);
                            break;
                        }
                        if (length > 0) {
                            // Shifts the previous block left by length and puts the new bytes at
                            // its end, so buffer1 holds exactly the last bufferSize bytes. With
                            // bufferSize 4, blocks "abcd" then "ef": "abcd" shifts to "cdcd", then
                            // becomes "cdef".
                            System.arraycopy(buffer1, length, buffer1, 0, buffer1.length - length);
                            System.arraycopy(buffer0, 0, buffer1, buffer1.length - length, length);
                        }
                        // isMore is set only when buffer0 is non-null at the top of the loop,
                        // which first happens on the third pass, after two full reads.
                        if ((ellipsis != null) && isMore) {
                            text = ellipsis + new String(buffer1);
                        } else {
                            text = new String(buffer1);
                        }
                        break;
                    }
                    // The block just read becomes the previous block, and the older buffer is
                    // reused for the next read.
                    bufferx = buffer1;
                    buffer1 = buffer0;
                    buffer0 = bufferx;
                }
            } else {
                // file size unknown: read until a short read
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int numread = 0;
                do {
                    numread = bis.read(buffer);
                    if (numread > 0) {
                        baos.write(buffer, 0, numread);
                    }
                } while (numread == buffer.length);
                // Decodes with the platform default charset, as the other branches do.
                text = baos.toString();
            }
            return text;
        } finally {
            bis.close();
            inputStream.close();
        }
    }

    public static void rename(String srcPath, String dstPath) throws Exception {
        File src = new File(srcPath);
        if (!src.exists()) return;
        String parent = src.getParent();
        // The new name is joined with the platform separator and is treated as relative to the
        // source's parent folder.
        if (src.isDirectory())
            copyDirectory(srcPath, parent + File.separator + dstPath);
        else
            copyFile(srcPath, parent + File.separator + dstPath);
        // The source is removed only after the copy completes without an exception.
        delete(srcPath);
    }

    public static void rmdir(String folderPath) {
        rmdir(folderPath, true);
    }

    //delete all files and folders under rootDir, and if deleteRootDir == true delete rootDir
    public static void rmdir(String rootDir, boolean deleteRootDir) {
        File rootFile = new File(rootDir);
        if (!rootFile.isDirectory()) return;
        File[] deletedFiles = rootFile.listFiles();
        for (File currentFile : deletedFiles) {
            if (currentFile.isDirectory())
                rmdir(currentFile.getAbsolutePath());
            else currentFile.delete();
        }
        if (deleteRootDir) rootFile.delete();
    }

    /**
     * Creates missing parent folders, then truncates and overwrites the file using the default
     * charset.
     */
    public static void writeStringAsFile(String inputString, String path) throws IOException {
        File file = new File(path);
        String folderPath = FileHelper.getFolderPath(path);
        if (!FileHelper.exist(folderPath))
            mkdir(folderPath);
        Writer fileWriter = new FileWriter(file);
        fileWriter.write(inputString);
        fileWriter.close();
    }


}
