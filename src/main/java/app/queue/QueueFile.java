package app.queue;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A FIFO queue backed by a file.
 */
public final class QueueFile implements Closeable {
  public static final Logger LOG = Logger.getLogger(QueueFile.class.getName());
  /**
   * Represents a location inside of the file: position is the starting offset, length is the
   * length of the element's data.
   */
  public static final class Element {
    public static final Element NULL = new Element(0, 0);
    /** Length of this element, in bytes. */
    public final int length;
    /** Position in file. */
    public final int position;

    public Element(final int position, final int length) {
      this.position = position;
      this.length = length;
    }

    @Override
    public String toString() {
      return new StringBuilder()
          .append(QueueFile.Element.class.getSimpleName())
          .append("[position = ").append(position)
          .append(", length = ").append(length)
          .append("]")
          .toString();
    }
  }

  /** Fixed length header: file length, element count, first and last element positions. */
  static final int HEADER_LENGTH = 16;

  /** Buffer for the file header and for element lengths. */
  public final byte[] header = new byte[HEADER_LENGTH];

  /**
   * The underlying file. Uses a ring buffer to store entries. A modification isn't visible until
   * the header is written.
   */
  public final RandomAccessFile file;

  /** Length of the file in bytes. */
  public int fileLength;

  /** Number of elements in the queue. */
  public int size;

  /** First element in the queue. */
  public Element first;

  /** Last element in the queue. */
  public Element last;

  public QueueFile(final File file) throws IOException {
    if (!file.exists()) {
      // Create an empty queue file under a temporary name, then rename it into place.
      final var tempFile = new File(file.getPath() + ".tmp");
      final var raf = new RandomAccessFile(tempFile, "rwd");
      try {
        raf.setLength(4096);
        raf.seek(0);
        final byte[] initialHeader = new byte[HEADER_LENGTH];
        final int[] values = {4096, 0, 0, 0};
        int offset = 0;
        for (final int value : values) {
          initialHeader[offset] = (byte) (value >> 24);
          initialHeader[offset + 1] = (byte) (value >> 16);
          initialHeader[offset + 2] = (byte) (value >> 8);
          initialHeader[offset + 3] = (byte) value;
          offset += 4;
        }
        raf.write(initialHeader);
      } finally {
        raf.close();
      }
      if (!tempFile.renameTo(file)) throw new IOException("Rename failed!");
    }
    this.file = new RandomAccessFile(file, "rwd");
    this.file.seek(0);
    this.file.readFully(this.header);
    fileLength = buffRead(0, this.header);
    if (fileLength > this.file.length()) {
      throw new IOException("File is truncated. Expected length: "
          + fileLength + ", Actual length: " + this.file.length());
    }
    size = buffRead(4, this.header);
    final int firstOffset = buffRead(8, this.header);
    final int lastOffset = buffRead(12, this.header);
    first = readElement(firstOffset);
    last = readElement(lastOffset);
  }

  /** Reads a big-endian int from the buffer at the given offset. */
  public static int buffRead(final int offset, final byte[] buffer) {
    return
          (buffer[offset] & 0xff) << 24
          |(buffer[offset + 1] & 0xff) << 16
         | (buffer[offset + 2] & 0xff) << 8
         | (buffer[offset + 3] & 0xff);
  }

  public synchronized void remove() throws IOException {
    if (isEmpty()) throw new NoSuchElementException();
    if (size == 1) clear();
    else {
      final var oldFirst = first;
      final int newFirstPosition = wrapPosition
            (oldFirst.position
            + 4
            + oldFirst.length);
      readData(newFirstPosition, header, 0, 4);
      final int length = buffRead(0, header);
      writeHeader(fileLength, size - 1, newFirstPosition, last.position);
      size--;
      first = new Element(newFirstPosition, length);
    }
  }

  public synchronized void clear() throws IOException {
    writeHeader(4096, 0, 0, 0);
    size = 0;
    first = last = Element.NULL;
    if (fileLength > 4096) {
      file.setLength(4096);
      file.getChannel().force(true);
    }
    fileLength = 4096;
  }

  public synchronized boolean isEmpty() {
    return size == 0;
  }

  /** Wraps the position if it is past the end of the file. */
  public int wrapPosition(int position) {
    return position < fileLength ? position : HEADER_LENGTH + position - fileLength;
  }

  public void writeHeader(int fileLength, int size, int firstPosition, int lastPosition) throws IOException {
    int offset = 0;
    header[offset++] = (byte) (fileLength >> 24);
    header[offset++] = (byte) (fileLength >> 16);
    header[offset++] = (byte) (fileLength >> 8);
    header[offset++] = (byte) fileLength;
    header[offset++] = (byte) (size >> 24);
    header[offset++] = (byte) (size >> 16);
    header[offset++] = (byte) (size >> 8);
    header[offset++] = (byte) size;
    header[offset++] = (byte) (firstPosition >> 24);
    header[offset++] = (byte) (firstPosition >> 16);
    header[offset++] = (byte) (firstPosition >> 8);
    header[offset++] = (byte) firstPosition;
    header[offset++] = (byte) (lastPosition >> 24);
    header[offset++] = (byte) (lastPosition >> 16);
    header[offset++] = (byte) (lastPosition >> 8);
    header[offset++] = (byte) lastPosition;
    file.seek(0);
    file.write(header);
  }

  @Override public synchronized void close() throws IOException {
    file.close();
  }

  public int bytesUsed() {
    if (size == 0) return HEADER_LENGTH;
    if (last.position >= first.position) {
      // Contiguous queue.
      return (last.position
              - first.position) + 4 + last.length + HEADER_LENGTH;
    }
    else return (last.position + 4) + last.length + fileLength - first.position;
  }

  /** Adds an element to the end of the queue. */
  public void add(final byte[] data) throws IOException {
    final int count = data.length;
    synchronized (this) {
      if (count < 0 || count > data.length) throw new IndexOutOfBoundsException();
      ensureCapacity(count);
      // Insert new element.
      final boolean empty = isEmpty();
      final int position = empty ? HEADER_LENGTH : wrapPosition(last.position + 4 + last.length);
      final var newLast = new Element(position, count);
      // Write length.
      header[0] = (byte) (count >> 24);
      header[1] = (byte) (count >> 16);
      header[2] = (byte) (count >> 8);
      header[3] = (byte) count;
      writeData(position, header, 4);
      writeData(position + 4, data, count);
      // Commit the addition. If it was empty, first element is also the last
      // element.
      final int firstPosition = empty ? position : first.position;
      writeHeader(fileLength, size + 1, firstPosition, position);
      last = newLast;
      size++;
      if (empty) first = last;
    }
  }

  /**
   * Reads count bytes into buffer from file. Wraps if necessary.
   */
  public void readData(int position, byte[] buffer, int offset, int count) throws IOException {
    position = wrapPosition(position);
    if (position + count <= fileLength) { file.seek(position); file.readFully(buffer, offset, count); }
    else {
      // The read overlaps the EOF.
      // # of bytes to read before the EOF.
      final int beforeEof = fileLength - position;
      file.seek(position);
      file.readFully(buffer, offset, beforeEof);
      file.seek(HEADER_LENGTH);
      file.readFully(buffer, offset + beforeEof, count - beforeEof);
    }
  }

  /** Ensures that the queue is large enough to accommodate additionalSize data bytes. */
  public void ensureCapacity(final int additionalSize) throws IOException {
    int elaLength = additionalSize + 4;
    int remainingBytes = fileLength - bytesUsed();
    if (remainingBytes >= elaLength) return;
    int MaxBytes = fileLength;
    // Double the file length until the element fits.
    do {
      remainingBytes += MaxBytes;
      MaxBytes <<= 1;
    }
    while (remainingBytes < elaLength);
    file.setLength(MaxBytes);
    file.getChannel().force(true);

    // Calculate the position of the tail end of the data in the ring buffer
    int endOfLastElement = wrapPosition
          (last.position
          + 4
          + last.length);
    if (endOfLastElement < first.position) {
      // The data wraps around; copy the wrapped part behind the old end of the file.
      final var channel = file.getChannel();
      channel.position(fileLength);
      final int count = endOfLastElement
            - 4;
      if (channel.transferTo(HEADER_LENGTH, count, channel) != count) {
        throw new AssertionError("Copied insufficient number of bytes!");
      }
    }

    // Commit the expansion.
    if (last.position < first.position) {
      final int newLastPosition = fileLength + last.position - HEADER_LENGTH;
      writeHeader(MaxBytes, size, first.position, newLastPosition);
      last = new Element(newLastPosition, last.length);
    }
    else writeHeader(MaxBytes, size, first.position, last.position);
    fileLength = MaxBytes;
  }

  /** Writes count bytes from buffer to position in file. Automatically wraps write if position is
   * past the end of the file or if buffer overlaps it. */
  public void writeData(final int position, final byte[] buffer, int count) throws IOException {
    int position1 = wrapPosition(position);
    if (position1 + count <= fileLength) { file.seek(position1); file.write(buffer, 0, count); }
    else {
      // The write overlaps the EOF.
      // # of bytes to write before the EOF.
      int beforeEof = fileLength - position1;
      file.seek(position1);
      file.write(buffer, 0, beforeEof);
      file.seek(HEADER_LENGTH);
      file.write(buffer, beforeEof, count - beforeEof);
    }
  }

  public Element readElement(final int position) throws IOException {
    if (position == 0) return Element.NULL;
    readData(position, header, 0, 4);
    final int length = buffRead(0, header);
    return new Element(position, length);
  }

  /** Reads the data of a single element. */
  public final class ElementInputStream extends InputStream {
    public int position;

    public int remaining;

    public ElementInputStream(final Element element) {
      int wrapPosition = wrapPosition(element.position + 4);
      position = wrapPosition;
      remaining = element.length;
    }

    @Override public int read(byte[] buffer, int offset, int count) throws IOException {
      if (buffer == null) throw new NullPointerException("buffer");
      if ((offset | count) < 0 || count > buffer.length - offset) throw new ArrayIndexOutOfBoundsException();
      if (remaining > 0) {
        if (count > remaining) count = remaining;
        readData(position, buffer, offset, count);
        position = wrapPosition(position + count);
        remaining -= count;
        return count;
      } else { return -1; }
    }

    @Override public int read() throws IOException {
      if (remaining == 0) return -1;
      file.seek(position);
      int result = file.read();
      position = wrapPosition(position + 1);
      remaining--;
      return result;
    }
  }
  /** Returns a human-readable string summary of this queue. */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder()
          .append(QueueFile.class.getSimpleName())
          .append("[")
          .append("fileLength=").append(fileLength)
          .append(", size=").append(size)
          .append(", first=").append(first)
          .append(", last=").append(last)
          .append(", element lengths=[");
    try {
      synchronized (this) {
        int position = first.position;
        boolean isFirst = true;
        for (int i = 0; i < size; i++) {
          Element current = readElement(position);

          new ElementInputStream(current);
          final int length = current.length;
          if (isFirst) { isFirst = false; } else { builder.append(", "); }
          builder.append(length);
          position = wrapPosition(current.position + 4 + current.length);
        }
      }
    } catch (IOException e) { LOG.log(Level.WARNING, "read error", e); }
    return builder.append("]]").toString();
  }
}
