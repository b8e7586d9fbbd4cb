// Stand-in for an InMobi SDK internal type; nothing in the app creates one.
package callbacks

interface ActionCallback
