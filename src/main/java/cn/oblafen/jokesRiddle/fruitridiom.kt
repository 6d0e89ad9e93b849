/*
 * Immutable idiom record: word, pinyin, abbreviation, explanation, derivation and example.
 */
package cn.oblafen.jokesRiddle

class fruitridiom(
val id:Int,
val derivation:String,
val example:String,
val explanation:String,
val pinyin:String,
val word:String,
val abbreviation:String
) {
}
