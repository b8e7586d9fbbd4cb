/*
 * Builds a fixed set of strings with Strings.decode the first time MediaSource is touched, then
 * maps a lookup key back to one of them. Field initializers and init blocks run once, top to
 * bottom, so the calls to Strings.decode happen in source order; lookup later compares its key
 * against the fields and returns either the matched field or a newly decoded string.
 */
package strings

import text.Strings

/**
 * As a Kotlin object this runs its initialization once under JVM class-init rules; an exception
 * thrown by Strings.decode here surfaces as ExceptionInInitializerError and leaves the object
 * unusable.
 */
object MediaSource {
  // Decoded but not kept
  init { Strings.decode("", "") }
  /**
   * Each field is computed once here and then serves in lookup both as a match key and, for most
   * branches, as the returned value.
   */
  val constantString01: String = Strings.decode("", "")
  val constantString02: String = Strings.decode("", "")
  init { Strings.decode("", "") }
  val constantString03: String = Strings.decode("", "")
  val constantString04: String = Strings.decode("", "")
  val constantString05: String = Strings.decode("", "")
  val constantString06: String = Strings.decode("", "")
  val constantString07: String = Strings.decode("", "")
  val constantString08: String = Strings.decode("", "")
  val constantString09: String = Strings.decode("", "")
  val constantString10: String = Strings.decode("", "")
  val constantString11: String = Strings.decode("", "")
  val constantString12: String = Strings.decode("", "")
  val constantString13: String = Strings.decode("", "")
  val constantString14: String = Strings.decode("", "")
  val constantString15: String = Strings.decode("", "")
  val constantString16: String = Strings.decode("", "")
  val constantString17: String = Strings.decode("", "")
  val constantString18: String = Strings.decode("", "")
  val constantString19: String = Strings.decode("", "")
  val constantString20: String = Strings.decode("", "")
  val constantString21: String = Strings.decode("", "")
  val constantString22: String = Strings.decode("", "")
  val constantString23: String = Strings.decode("", "")
  /**
   * These calls run after constantString23 and before constantString24 are set; moving them
   * changes the order of calls that Strings.decode receives.
   */
  init {
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
  }
  val constantString24: String = Strings.decode("", "")
  val constantString25: String = Strings.decode("", "")
  val constantString26: String = Strings.decode("", "")
  val constantString27: String = Strings.decode("", "")
  val constantString28: String = Strings.decode("", "")
  init {
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
    Strings.decode("", "")
  }
  val constantString29: String = Strings.decode("", "")
  init {
    Strings.decode("", "")
    Strings.decode("", "")
  }
  val constantString30: String = Strings.decode("", "")
  init { Strings.decode("", "") }
  val constantString31: String = Strings.decode("", "")
  val constantString32: String = Strings.decode("", "")
  val constantString33: String = Strings.decode("", "")
  val constantString34: String = Strings.decode("", "")

  // Resolves a known key to its mapped string; any other key yields an empty string
  fun lookup(key: String): String = when(key) {
    // Conditions are checked in this order using String equality, and the first match wins. If two
    // fields hold equal text, only the earlier branch for it can ever be taken. For example,
    // lookup(constantString32) returns the constantString32 field itself.
    constantString32 -> constantString32
    constantString29 -> constantString29
    constantString17 -> constantString17
    // This branch does not return a cached field: it calls Strings.decode again on every lookup
    // that matches it.
    constantString22 -> Strings.decode("", "")
    constantString26 -> Strings.decode("", "")
    constantString15 -> constantString15
    constantString20 -> constantString20
    constantString09 -> constantString09
    constantString06 -> constantString06
    constantString13 -> Strings.decode("", "")
    constantString14 -> Strings.decode("", "")
    constantString21 -> constantString21
    constantString30 -> constantString30
    constantString24 -> Strings.decode("", "")
    constantString02 -> constantString02
    constantString27 -> Strings.decode("", "")
    constantString08 -> constantString08
    constantString31 -> constantString31
    constantString04 -> constantString04
    constantString03 -> constantString03
    constantString05 -> constantString05
    constantString10 -> constantString10
    constantString33 -> constantString33
    constantString18 -> constantString18
    constantString34 -> constantString34
    constantString11 -> Strings.decode("", "")
    constantString12 -> Strings.decode("", "")
    constantString16 -> constantString16
    constantString23 -> constantString33
    constantString25 -> Strings.decode("", "")
    constantString19 -> constantString19
    constantString01 -> constantString01
    constantString07 -> constantString07
    // A key that equals none of the fields falls through to the else branch.
    constantString28 -> constantString28
    else -> ""
  }
}
