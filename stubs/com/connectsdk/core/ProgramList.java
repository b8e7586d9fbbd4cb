// Stands in for Connect SDK's com.connectsdk.core.ProgramList: a TV program guide. The app only names the
// type (in TVControl.ProgramListListener); no service here lists programs.
package com.connectsdk.core;

public class ProgramList {
}
