// WhisperLink's converter of whisperplay XML entries into service descriptions.
package parser;

public class EntryListConverter {
}
