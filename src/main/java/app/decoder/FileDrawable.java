/*
 * Glide resource that holds a File unchanged; DrawableDecoder returns it in mode 0.
 */
package app.decoder;

import java.io.File;

public final class FileDrawable extends com.bumptech.glide.load.resource.SimpleResource<File> {
  public FileDrawable(File file) {
    super(file);
  }
}
