// Stand-in for the Fling SDK's seek mode as PlayerDevice's seek command sets it.
package Uh0;

public enum IkX_2 {
    Absolute
}
