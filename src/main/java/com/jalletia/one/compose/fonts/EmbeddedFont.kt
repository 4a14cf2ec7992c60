package com.jalletia.one.compose.fonts

class EmbeddedFont {
    /**
     * Represents a font file format.
     * @property value The string value of the font format.
     */
    enum class Format(val value: String) {
        /**
         * The value string is the format keyword, not the enum name; keep it in sync if a format
         * is added.
         */
        TRUETYPE("truetype"),
        OPENTYPE("opentype"),
    }
}
