/*
 * Holds text with an integer flag; both can be reassigned.
 */
package cn.oblafen.jokesRiddle

class fruitremove(var text: String, var flag: Int) {
}
