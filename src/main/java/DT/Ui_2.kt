package DT

// The hidden-string helper (text.Strings) under its obfuscated name, DT.Ui_2.t6g(enc, key).
typealias Ui_2 = text.Strings
