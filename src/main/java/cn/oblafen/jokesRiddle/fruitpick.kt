/*
 * Immutable record pairing a question with its answer, id and level.
 */
package cn.oblafen.jokesRiddle

class fruitpick (val id:Int,val level:Int,val question:String,val answer:String){
}
