package DT

// Obfuscated name under which callers reach the hidden-string helper fully qualified
// (DT.Ui_2.t6g(enc, key)); it is text.Strings.
typealias Ui_2 = text.Strings
