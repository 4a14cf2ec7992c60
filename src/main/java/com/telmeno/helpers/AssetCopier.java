/*
 * Copies Android assets and plain files onto the device filesystem, and creates or deletes the
 * folders involved. Instance methods read through the AssetManager taken from the constructor's
 * ContextWrapper, while the static helpers work on paths alone. copyAssetAllDirectories walks the
 * asset tree recursively, making each folder with createDirectory and passing leaf files to the
 * two-argument copyAssetFile; copyAssetDirectory copies only one folder's direct entries. Failures
 * are logged, not thrown, so callers see them only through the boolean results of copyAssetFile
 * and forceAssetsOverwrite.
 */
package com.telmeno.helpers;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
  /**
   * Built once at class load from the external storage root, ending in a slash so a relative name
   * can be appended directly.
   */
  public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString() + "/";

  /**
   * Stays null when the constructor got a null context; the copy methods check for that and return
   * early instead of failing.
   */
  public final AssetManager assetManager;

  // =========================================================================

  /** Constructor */
  public AssetCopier(ContextWrapper contextWrapper) {
    AssetManager assetManagerX = null;
    if ( contextWrapper == null ) {
      Log.alwaysError( this.getClass().getName(), "null reference in AssetCopier constructor" );
    } else {
      assetManagerX = contextWrapper.getAssets();
    }
    assetManager = assetManagerX;
  }

  /**
   * create a directory
   *
   * @param path
   */
  public static void createDirectory(String path) {
    Log.restricted( AssetCopier.class.getName(), "creating directory : " + path );
    try {
      File assetsFolder = new File(path);
      // mkdirs also creates missing parents; its false result, as when the folder already exists,
      // is ignored, so only exceptions are logged.
      assetsFolder.mkdirs();
    } catch (Exception e) {
      Log.alwaysError( AssetCopier.class.getName(), "ERROR : " + e.toString() + "\n" );
    }
  }

  /**
   * deletes all localized assets in the SDCard folder
   *
   * @param webAssetFolder File
   * @param globalizationAssetFolder File
   */
  public static void deleteAllAssetsFromSDCard(File webAssetFolder, File globalizationAssetFolder) {
    // Deletion runs in order: the globalization folder's direct children, that folder, then
    // webAssetFolder. Only one level is emptied, since File.delete fails on a non-empty folder, so
    // a child folder with contents stays behind.
    try {
      // delete all extra files in destination directory
      if ( globalizationAssetFolder != null ) {
        if ( globalizationAssetFolder.exists() ) {
          if (globalizationAssetFolder.isDirectory()) {
            String[] children = globalizationAssetFolder.list();
            for (String child : children) {
              if ( ! new File(globalizationAssetFolder.getCanonicalPath() + "/" + child).delete() )
                Log.restricted(AssetCopier.class.getName(), "Error deleting file in " + globalizationAssetFolder.getCanonicalPath());
            }
          }
          // Finally, delete the globalization folder
          if ( ! globalizationAssetFolder.delete() )
            Log.restricted(AssetCopier.class.getName(), "Error deleting " + globalizationAssetFolder.getCanonicalPath());
        }
      }

      // webAssetFolder is not emptied first, so this succeeds only if it is already empty; a null
      // argument throws here and is logged by the catch below.
      if ( ! webAssetFolder.delete() )
        Log.restricted(AssetCopier.class.getName(), "Error deleting " + webAssetFolder.getCanonicalPath() + " (directory is probably not empty)");

    } catch (Exception ex) {
      Log.restricted(AssetCopier.class.getName(), "Error managing data: " + ex.getMessage());
    }
  }

  /**
   * copies a file to another path
   *
   * @param source String
   * @param destination String
   */
  public static void copyFile(String source, String destination) {
    InputStream assetInputStream;
    OutputStream dst;
    byte[] buff = new byte[2000];
    int len;

    // open source file
    try {
      // If the source cannot be opened, no destination file is created.
      assetInputStream = new FileInputStream(source);
    } catch (IOException e) {
      Log.alwaysError( "com.telmeno.helpers.AssetCopier", "ERROR in copyFile: " + e.toString() );
      return;
    }

    // create destination file
    try {
      dst = new FileOutputStream(destination);
    } catch (Exception e) {
      Log.alwaysError( "com.telmeno.helpers.AssetCopier", "ERROR in copyFile: " + e.toString() );
      try {
        // The source is already open, so it is closed before giving up on the destination.
        assetInputStream.close();
      }catch (IOException e2) {
          // DO NOTHING
      }
      return;
    }

    try {
      // read returns -1 at end of stream, ending the loop; a 4500-byte file is written as chunks
      // of 2000, 2000 and 500 bytes.
      while ((len = assetInputStream.read(buff)) > 0) {
        dst.write(buff, 0, len);
      }
      assetInputStream.close();
      dst.close();

    } catch (IOException e) {
      Log.alwaysError( "com.telmeno.helpers.AssetCopier", "ERROR in copyFile: " + e.toString() );
    }
  }

  /**
   * Recursively mirrors an asset path under destinationPath. An empty listing is treated as a file
   * and copied; otherwise the folder is created and each child recursed into. level controls
   * prefixing: at level 0 children are passed as bare names, and deeper levels prefix the parent
   * path. Starting with "" at level 0, child "www" recurses as "www" and its entry "index.html" as
   * "www/index.html".
   */
  public void copyAssetAllDirectories(String directory, String destinationPath, boolean ignoreExistingFiles, int level) {
    if ( assetManager == null )
      return;
    try {
      String[] assetList = assetManager.list(directory);
      if ( assetList.length == 0 ) {
        // this value was not a directory
        if ( ( ! new File( destinationPath, directory ).exists() ) || ignoreExistingFiles ) {
          Log.alwaysWarn(getClass().getName(), "copyAssetFile : " + directory);
          // The destination keeps the asset's relative path, so it relies on the parent folder
          // made by createDirectory one recursion level up.
          copyAssetFile(directory, destinationPath);
        }
      } else {
        createDirectory(destinationPath + "/" + directory);
        for ( int i = 0; i < assetList.length; i++ ) {
          // Matched at every depth: the exact names webkit, images and sounds, plus any name
          // containing ".jar", are skipped with their contents.
          if ( assetList[i].equals("webkit") || assetList[i].equals("images") || assetList[i].equals("sounds") || assetList[i].contains(".jar") )
            continue;  // these aren't directories that we care about
          Log.alwaysWarn(getClass().getName(), "copyAssetDirectory : " + directory + "/" + assetList[i]);
          copyAssetAllDirectories(level >= 1 ? directory + "/" + assetList[i] : assetList[i], destinationPath, ignoreExistingFiles, level + 1);
        }
      }
    } catch(IOException e) {
      Log.alwaysError( getClass().getName(), "ERROR in copyAssetDirectory : " + e.toString() );
    }
  }

  /**
   * @param directory String
   * @param destinationPath String
   * @param ignoreExistingFiles boolean
   */
  public void copyAssetDirectory(String directory, String destinationPath, boolean ignoreExistingFiles) {
    if ( assetManager == null )
      return;

    // The asset folder is mirrored by name under destinationPath, and only its direct entries are
    // copied, each treated as a file; there is no recursion.
    String mediaPath = destinationPath + "/" + directory;
    createDirectory(mediaPath);
    try {
      String[] assetList = assetManager.list(directory);
      for (int i = 0; i < assetList.length; i++) {
        // The existence check uses the mirrored folder, so with ignoreExistingFiles false, files
        // already there are left alone.
        if ( ( ! new File(mediaPath, assetList[i]).exists() ) || ignoreExistingFiles )
          copyAssetFile(assetList[i], directory, mediaPath);
      }
    } catch(IOException e) {
      Log.alwaysError( getClass().getName(), "ERROR in copyAssetDirectory : " + e.toString() );
    }
  }

  /**
   * copies an asset to a SDCard folder
   *
   * @param filename String
   * @param assetPath String name of a subfolder in Assets ("" for none)
   * @param destFolderPath String name of a folder
   */
  public void copyAssetFile(String filename, String assetPath, String destFolderPath) {
    if ( assetManager == null )
      return;

    // An empty assetPath means the asset root; filename "a.png" with assetPath "media" opens
    // "media/a.png".
    String assetFilePath = filename;
    if (assetPath.length() > 0)
      assetFilePath = assetPath + "/" + filename;
    byte[] buff = new byte[2000];
    int len;

    InputStream assetInputStream;
    try {
      assetInputStream = assetManager.open(assetFilePath);  // open source stream
    } catch (IOException e) {
      Log.restricted( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
      return;
    }

    OutputStream dst;
    try {
      // Only filename is appended here, so "media/a.png" lands at destFolderPath/a.png without the
      // subfolder.
      dst = new FileOutputStream(destFolderPath + "/" + filename);  // create destination stream
    } catch (Exception e) {
      Log.restricted( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
      try {
        assetInputStream.close();
      }catch (IOException e2) {
        // DO NOTHING
      }
      return;
    }

    try {
      while ((len = assetInputStream.read(buff)) > 0) {
        dst.write(buff, 0, len);
      }
      assetInputStream.close();
      dst.close();

    } catch (IOException e) {
      Log.restricted( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
    }
  }

  /**
   * Returns true only when the asset force_asset_overwrite.json can be opened; its content is
   * never read, and the stream is closed straight away.
   */
  public boolean forceAssetsOverwrite() {
    InputStream assetInputStream;
    try {
      assetInputStream = assetManager.open("force_asset_overwrite.json");
    } catch (IOException e) {
      Log.alwaysError( getClass().getName(), "ERROR in forceAssetsOverwrite(): " + e.toString() );
      return false;
    }

    try {
      assetInputStream.close();
    } catch (IOException e) {
      Log.alwaysError( getClass().getName(), "ERROR in forceAssetsOverwrite(): " + e.toString() );
    }

    return true;
  }

  /** Copies the named file from an Android asset to a SDCard folder
   * @param filename String - source filename
   * @param destFolderPath String - destination file
   * @return boolean result of file copy
   */
  public boolean copyAssetFile(String filename, String destFolderPath) {
    // Unlike the three-argument form, filename serves as both the asset path and the relative
    // destination path, so any subfolders in it must already exist under destFolderPath. false is
    // returned for a null asset manager or any open, create or copy failure.
    if ( assetManager == null )
      return false;
    byte[] buff = new byte[2000];
    int len;

    InputStream assetInputStream;
    try {
      assetInputStream = assetManager.open( filename );
    } catch (IOException e) {
      Log.restricted( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
      return false;
    }

    OutputStream dst;
    try {
      dst = new FileOutputStream( destFolderPath + "/" + filename );
    } catch (Exception e) {
      Log.restricted( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
      try {
        assetInputStream.close();
      }catch (IOException e2) {
        // DO NOTHING
      }
      return false;
    }

    try {
      while ((len = assetInputStream.read(buff)) > 0) {
        dst.write(buff, 0, len);
      }
      assetInputStream.close();
      dst.close();

    } catch (IOException e) {
      Log.alwaysError( getClass().getName(), "ERROR in copyAssetFile(): " + e.toString() );
      return false;
    }
    return true;
  }
}
