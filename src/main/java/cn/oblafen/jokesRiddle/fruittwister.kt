package cn.oblafen.jokesRiddle

/**
 * Holds one row of the twister, saying or riddle table. twisterRemark is var: "有" marks a saved
 * row and "无" an unsaved one, and BrainTeaser changes it.
 */
class fruittwister(
val twisterId:Int,
val twisterDes:String,
val twisterKey:String,
val twisterKind:String,
var twisterRemark:String
) {
}
