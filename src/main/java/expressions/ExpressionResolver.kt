package expressions

/** Resolves the expressions of a div's values; an action is run with the resolver of its view. */
interface ExpressionResolver
