// Stand-in for a library's dialog list type; nothing in the app creates one.
package dialogs

interface DialogList
