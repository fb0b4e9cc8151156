package com.dalvomex;

/**
 * The metadata of a private file, as handed to GetMetaDataCallback.
 */
public class MLPrivateFile {
}
