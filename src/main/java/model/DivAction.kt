package model

/** An action a div carries; actions.ActionHandler hands it to the view component's ActionCallback. */
class DivAction

/** A div's action data: the action it holds, if any. */
class DivActionData(val action: DivAction?)

/** A wrapper of one action, if any. */
class DivActionWrapper(val action: DivAction?)
