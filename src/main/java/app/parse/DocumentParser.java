/*
 * Parses an HTML string into a jsoup Document in a single call. It builds a fresh ParseState with
 * empty stacks and lists, then attaches a Tokenizer that reads the string through a StringReader
 * and a TokenScanner over that tokenizer. It pulls tokens from the scanner one at a time and hands
 * each to ParseState.process. Once the final token is processed, it closes the tokenizer, drops
 * the working references and returns the document.
 */
package app.parse;

import config.CornerSize;

import org.jsoup.nodes.Document;

import html.InsertionMode;
import html.ParseOptions;
import html.ParseState;
import html.Token;
import html.TokenScanner;
import html.Tokenizer;
import html.TokenizerState;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentParser {
	public static Document parse(final String s) {
		final ParseState parseState = new ParseState();
		final StringReader reader = new StringReader(s);
		final CornerSize cornerSize = new CornerSize(parseState);
		final Document document = new Document();
		parseState.document = document;
		document.settings = cornerSize;
		parseState.settings = cornerSize;
		parseState.InitialState = TokenizerState.INITIAL_STATE;
		final Tokenizer tokenizer = new Tokenizer(reader, 32768);
		parseState.tokenizer = tokenizer;
		// A positive maxDepth gives the tokenizer a list with initial capacity 409 and initialises
		// it; otherwise the list is set to null.
		final boolean b = ((ParseOptions) cornerSize.options).maxDepth > 0;
		if (b && tokenizer.buffer == null) {
			tokenizer.buffer = new ArrayList<>(409);
			tokenizer.init();
		}
		else if (!b) {
			tokenizer.buffer = null;
		}
		parseState.contextElement = null;
		parseState.scanner = new TokenScanner(parseState.tokenizer, (ParseOptions) cornerSize.options);
		parseState.openElements = new ArrayList<>(32);
		parseState.activeMap = new HashMap<>();
		parseState.pendingText = "";
		parseState.insertionMode = InsertionMode.Initial;
		parseState.formElement = null;
		parseState.skipNewline = false;
		parseState.headElement = null;
		parseState.fosterParent = null;
		parseState.tableText = new ArrayList<>();
		parseState.templateModes = new ArrayList<>();
		parseState.markers = new ArrayList<>();
		parseState.lastStartTag = new Token.StartTag();
		parseState.framesetOk = true;
		parseState.inBody = false;
		final TokenScanner scanner = parseState.scanner;
		// Feed tokens to the parse state until a token of kind 6 ends the input.
		while (true) {
			// While the scanner is not emitting, the tokenizer reads more input into it.
			if (!scanner.emitting) {
				scanner.tokenizer.read(scanner, scanner.input);
				continue;
			}
			final StringBuilder sb = scanner.builder;
			final int length = sb.length();
			final Token.Character current = scanner.current;
			Token process = current;
			// Buffered character text is delivered before the scanner's own token. Builder
			// contents go first and discard any pending string, then a pending string is sent.
			// Only when both are empty is emitting switched off and scanner.token processed.
			if (length != 0) {
				final String string = sb.toString();
				sb.delete(0, sb.length());
				scanner.pending = null;
				current.data = string;
			}
			else {
				final String pending = scanner.pending;
				if (pending != null) {
					current.data = pending;
					scanner.pending = null;
				}
				else {
					scanner.emitting = false;
					process = scanner.token;
				}
			}
			parseState.process(process);
			// Token objects are reused, so each one is reset right after processing, before the
			// scanner fills it again.
			process.reset();
			if (process.kind == 6) {
				// The references are cleared once the document is complete, so the state no longer
				// holds the tokenizer or the element stacks.
				parseState.tokenizer.close();
				parseState.tokenizer = null;
				parseState.scanner = null;
				parseState.openElements = null;
				parseState.activeMap = null;
				return parseState.document;
			}
		}
	}
}
