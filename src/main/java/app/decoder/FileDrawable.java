package app.decoder;

import java.io.File;

/**
 * Holds the File without reading it; DrawableDecoder returns this in mode 0.
 */
public final class FileDrawable extends Mm.k_2 {
  public FileDrawable(File file) {
    super(file);
  }
}
