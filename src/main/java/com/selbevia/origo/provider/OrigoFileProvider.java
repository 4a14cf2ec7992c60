/*
 * Exposes app files through the AndroidX FileProvider, configured by the XML resource passed to
 * the superclass constructor.
 */
package com.selbevia.origo.provider;

import androidx.core.content.FileProvider;

import app.lorvotor.XmlResources;

public class OrigoFileProvider extends FileProvider {
    public OrigoFileProvider() {
        super(XmlResources.diagnostic_file_path);
    }
}
