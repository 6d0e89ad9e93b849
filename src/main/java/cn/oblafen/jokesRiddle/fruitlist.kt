/*
 * Carries one immutable checkpoint number; the class has no behaviour.
 */
package cn.oblafen.jokesRiddle

class fruitlist(
val checkpointnum: Int
){
}
