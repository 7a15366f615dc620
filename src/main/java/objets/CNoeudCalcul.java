package objets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import core.EvaluationException;
import outils.ComplexValue;
import taldalix.MainFrame;

/**
 * A node of a formula: a number, a variable of a function, an operation on its arguments, a
 * call of a function, or (in CResultatValeur) a value of the figure. parse reads a formula from
 * its text; toString writes it back.
 */
public class CNoeudCalcul {

	public static final int NUMBER = 0, VARIABLE = 1, SUM = 2, DIFFERENCE = 3, PRODUCT = 4, QUOTIENT = 5,
			POWER = 6, OPPOSITE = 7, FUNCTION = 8, CALL = 9, IMAGINARY = 10, REFERENCE = 11;

	/** The functions that formulas may call; re, im, arg and conj are meant for complex numbers. */
	public static final String[] FUNCTIONS = {"sqrt", "abs", "sin", "cos", "tan", "asin", "acos", "atan", "ln",
			"log", "exp", "int", "re", "im", "arg", "conj"};

	private static final String OPERATORS = "+-*/^";

	public int kind;
	public double number;
	/** The index of the variable, for VARIABLE. */
	public int index;
	/** The name of the function, for FUNCTION; the names of the variables, for their nodes. */
	public String function;
	public CNoeudCalcul[] args = new CNoeudCalcul[0];
	/** The function of the figure that CALL calls. */
	public CFonc called;
	/** The list whose angle unit the trigonometric functions follow. */
	public CListeObjets listeObjets;

	protected CNoeudCalcul() {
	}

	private CNoeudCalcul(CListeObjets liste, int kind1, CNoeudCalcul... args1) {
		listeObjets = liste;
		kind = kind1;
		args = args1;
	}

	/**
	 * A node that stands for the number.
	 */
	public static CNoeudCalcul constant(CListeObjets liste, double value) {
		CNoeudCalcul n = new CNoeudCalcul(liste, NUMBER);
		n.number = value;
		return n;
	}

	private boolean degrees() {
		return listeObjets != null && listeObjets.angleUnit != 0;
	}

	/**
	 * The value of the formula, the variables of a function taking the given values; NaN where
	 * it is not defined.
	 */
	public double computeValue(double[] x) {
		switch (kind) {
			case NUMBER:
				return number;
			case VARIABLE:
				return x[index];
			case SUM:
				return args[0].computeValue(x) + args[1].computeValue(x);
			case DIFFERENCE:
				return args[0].computeValue(x) - args[1].computeValue(x);
			case PRODUCT:
				return args[0].computeValue(x) * args[1].computeValue(x);
			case QUOTIENT: {
				double d = args[1].computeValue(x);
				return (d == 0) ? Double.NaN : args[0].computeValue(x) / d;
			}
			case POWER:
				return Math.pow(args[0].computeValue(x), args[1].computeValue(x));
			case OPPOSITE:
				return -args[0].computeValue(x);
			case CALL: {
				double[] values = new double[args.length];
				for (int i = 0; i < args.length; i++)
					values[i] = args[i].computeValue(x);
				return called.valueAt(values);
			}
			case FUNCTION:
				return realFunction(args[0].computeValue(x));
			default:
				return Double.NaN;
		}
	}

	private double realFunction(double a) {
		double angle = degrees() ? Math.toRadians(a) : a;
		double back = degrees() ? 180 / Math.PI : 1;
		switch (function) {
			case "sqrt": return Math.sqrt(a);
			case "abs": return Math.abs(a);
			case "sin": return Math.sin(angle);
			case "cos": return Math.cos(angle);
			case "tan": return Math.tan(angle);
			case "asin": return Math.asin(a) * back;
			case "acos": return Math.acos(a) * back;
			case "atan": return Math.atan(a) * back;
			case "ln": return a > 0 ? Math.log(a) : Double.NaN;
			case "log": return a > 0 ? Math.log10(a) : Double.NaN;
			case "exp": return Math.exp(a);
			case "int": return Math.floor(a);
			case "re": case "conj": return a;
			case "im": return 0;
			default: return a >= 0 ? 0 : Math.PI * back; // arg
		}
	}

	/**
	 * Writes into out the complex value of the formula; NaN parts where it is not defined.
	 */
	public void computeComplex(ComplexValue out) {
		computeComplex(out, null);
	}

	/**
	 * The same, the variables of a complex function taking the given values.
	 */
	public void computeComplex(ComplexValue out, ComplexValue[] x) {
		ComplexValue a = new ComplexValue(), b = new ComplexValue();
		if (args.length > 0 && kind != CALL)
			args[0].computeComplex(a, x);
		if (args.length > 1 && kind != CALL)
			args[1].computeComplex(b, x);
		double re, im;
		switch (kind) {
			case VARIABLE: re = x[index].re; im = x[index].im; break;
			case CALL: {
				ComplexValue[] values = new ComplexValue[args.length];
				boolean real = true;
				for (int i = 0; i < args.length; i++) {
					args[i].computeComplex(values[i] = new ComplexValue(), x);
					real &= values[i].im == 0;
				}
				if (called instanceof CFoncComplexeNVar) {
					((CFoncComplexeNVar) called).complexValueAt(values, out);
					return;
				}
				double[] reals = new double[args.length];
				for (int i = 0; i < args.length; i++)
					reals[i] = values[i].re;
				re = real ? called.valueAt(reals) : Double.NaN;
				im = 0;
				break;
			}
			case IMAGINARY: re = 0; im = 1; break;
			case SUM: re = a.re + b.re; im = a.im + b.im; break;
			case DIFFERENCE: re = a.re - b.re; im = a.im - b.im; break;
			case PRODUCT: re = a.re * b.re - a.im * b.im; im = a.re * b.im + a.im * b.re; break;
			case QUOTIENT: {
				double d = b.re * b.re + b.im * b.im;
				re = (d == 0) ? Double.NaN : (a.re * b.re + a.im * b.im) / d;
				im = (d == 0) ? Double.NaN : (a.im * b.re - a.re * b.im) / d;
				break;
			}
			case OPPOSITE: re = -a.re; im = -a.im; break;
			case POWER: {
				// a power with a whole exponent, by repeated products
				double n = b.re;
				if (b.im != 0 || n != Math.rint(n) || Math.abs(n) > 1000) {
					re = im = Double.NaN;
					break;
				}
				ComplexValue p = new ComplexValue(1, 0);
				for (int i = 0; i < Math.abs(n); i++) {
					double r = p.re * a.re - p.im * a.im;
					p.im = p.re * a.im + p.im * a.re;
					p.re = r;
				}
				if (n < 0) {
					double d = p.re * p.re + p.im * p.im;
					p.re = p.re / d;
					p.im = -p.im / d;
				}
				re = p.re;
				im = p.im;
				break;
			}
			case FUNCTION:
				switch (function) {
					case "re": re = a.re; im = 0; break;
					case "im": re = a.im; im = 0; break;
					case "conj": re = a.re; im = -a.im; break;
					case "abs": re = Math.hypot(a.re, a.im); im = 0; break;
					case "arg": re = Math.atan2(a.im, a.re) * (degrees() ? 180 / Math.PI : 1); im = 0; break;
					case "exp": re = Math.exp(a.re) * Math.cos(a.im); im = Math.exp(a.re) * Math.sin(a.im); break;
					default:
						re = (a.im == 0) ? realFunction(a.re) : Double.NaN;
						im = 0;
				}
				break;
			default:
				re = computeValue(null);
				im = 0;
		}
		out.re = re;
		out.im = im;
	}

	/**
	 * True when the formula uses the given object, directly or not.
	 */
	public boolean dependsOn(CElementBase e) {
		if (called != null && called.dependsOn(e))
			return true;
		for (CNoeudCalcul a : args)
			if (a.dependsOn(e))
				return true;
		return false;
	}

	/**
	 * True when the values and functions the formula names are in the list, or valid in it.
	 */
	public boolean isValidIn(CListeObjets liste) {
		if (called != null && !liste.contains(called) && !called.isValidIn(liste))
			return false;
		for (CNoeudCalcul a : args)
			if (!a.isValidIn(liste))
				return false;
		return true;
	}

	/**
	 * The same formula for the target list, whose values stand at the same places as those of
	 * the source list.
	 */
	public CNoeudCalcul copyTo(CListeObjets source, CListeObjets target) {
		CNoeudCalcul copy = new CNoeudCalcul(target, kind);
		copy.number = number;
		copy.index = index;
		copy.function = function;
		if (called != null)
			copy.called = (CFonc) target.get(source.indexOfElement(called));
		copy.args = new CNoeudCalcul[args.length];
		for (int i = 0; i < args.length; i++)
			copy.args[i] = args[i].copyTo(source, target);
		return copy;
	}

	/** The node of the operation on the arguments, simplified where they are numbers. */
	private CNoeudCalcul op(int kind1, CNoeudCalcul a, CNoeudCalcul b) {
		boolean na = a.kind == NUMBER, nb = b != null && b.kind == NUMBER;
		double x = a.number, y = nb ? b.number : 0;
		switch (kind1) {
			case SUM:
				if (na && x == 0) return b;
				if (nb && y == 0) return a;
				if (na && nb) return constant(listeObjets, x + y);
				break;
			case DIFFERENCE:
				if (nb && y == 0) return a;
				if (na && x == 0) return op(OPPOSITE, b, null);
				if (na && nb) return constant(listeObjets, x - y);
				break;
			case PRODUCT:
				if ((na && x == 0) || (nb && y == 0)) return constant(listeObjets, 0);
				if (na && x == 1) return b;
				if (nb && y == 1) return a;
				if (na && nb) return constant(listeObjets, x * y);
				break;
			case QUOTIENT:
				if (na && x == 0) return a;
				if (nb && y == 1) return a;
				break;
			case POWER:
				if (nb && y == 1) return a;
				if (nb && y == 0) return constant(listeObjets, 1);
				break;
			case OPPOSITE:
				if (na) return constant(listeObjets, -x);
				return new CNoeudCalcul(listeObjets, OPPOSITE, a);
			default:
		}
		return new CNoeudCalcul(listeObjets, kind1, a, b);
	}

	private CNoeudCalcul call(String name, CNoeudCalcul a) {
		CNoeudCalcul n = new CNoeudCalcul(listeObjets, FUNCTION, a);
		n.function = name;
		return n;
	}

	/**
	 * True when the formula uses the variable of the given index.
	 */
	public boolean usesVariable(int v) {
		if (kind == VARIABLE)
			return index == v;
		for (CNoeudCalcul a : args)
			if (a.usesVariable(v))
				return true;
		return false;
	}

	/**
	 * The formula with the given formulas in place of the variables.
	 */
	public CNoeudCalcul substitute(CNoeudCalcul[] values) {
		if (kind == VARIABLE)
			return values[index];
		if (args.length == 0)
			return this;
		CNoeudCalcul copy = new CNoeudCalcul(listeObjets, kind);
		copy.function = function;
		copy.called = called;
		copy.args = new CNoeudCalcul[args.length];
		for (int i = 0; i < args.length; i++)
			copy.args[i] = args[i].substitute(values);
		return copy;
	}

	/**
	 * The formula in which the values of the figure it names become variables, numbered from
	 * offset in the order of the list free; a calculation named is replaced by its formula when
	 * expand is set.
	 */
	public CNoeudCalcul freeForm(boolean expand, java.util.List<CValeurDynamique> free, int offset) {
		if (this instanceof CResultatValeur) {
			CValeurDynamique v = ((CResultatValeur) this).dynamicValue;
			if (expand && v instanceof CCalcul)
				return ((CCalcul) v).formula.value.freeForm(true, free, offset);
			if (!free.contains(v))
				free.add(v);
			CNoeudCalcul n = new CNoeudCalcul(listeObjets, VARIABLE);
			n.index = offset + free.indexOf(v);
			n.function = v.getName();
			return n;
		}
		if (args.length == 0)
			return this;
		CNoeudCalcul copy = new CNoeudCalcul(listeObjets, kind);
		copy.function = function;
		copy.called = called;
		copy.args = new CNoeudCalcul[args.length];
		for (int i = 0; i < args.length; i++)
			copy.args[i] = args[i].freeForm(expand, free, offset);
		return copy;
	}

	/**
	 * The derivative of the formula with respect to its variable of the given index, simplified;
	 * the trigonometric functions follow the angle unit of the list as it is.
	 */
	public CNoeudCalcul derivative(int v) {
		if (!usesVariable(v))
			return constant(listeObjets, 0);
		CNoeudCalcul a = args.length > 0 ? args[0] : null, b = args.length > 1 ? args[1] : null;
		CNoeudCalcul da = a == null ? null : a.derivative(v), db = b == null ? null : b.derivative(v);
		switch (kind) {
			case VARIABLE: return constant(listeObjets, 1);
			case SUM: case DIFFERENCE: return op(kind, da, db);
			case OPPOSITE: return op(OPPOSITE, da, null);
			case PRODUCT: return op(SUM, op(PRODUCT, da, b), op(PRODUCT, a, db));
			case QUOTIENT:
				return op(QUOTIENT, op(DIFFERENCE, op(PRODUCT, da, b), op(PRODUCT, a, db)),
						op(POWER, b, constant(listeObjets, 2)));
			case POWER:
				if (!b.usesVariable(v))
					return op(PRODUCT, op(PRODUCT, b, op(POWER, a, op(DIFFERENCE, b, constant(listeObjets, 1)))), da);
				return op(PRODUCT, this, op(SUM, op(PRODUCT, db, call("ln", a)), op(QUOTIENT, op(PRODUCT, b, da), a)));
			case CALL: {
				CNoeudCalcul sum = constant(listeObjets, 0);
				for (int i = 0; i < args.length; i++)
					sum = op(SUM, sum, op(PRODUCT, called.formula.derivative(i).substitute(args), args[i].derivative(v)));
				return sum;
			}
			default:
		}
		CNoeudCalcul one = constant(listeObjets, 1), two = constant(listeObjets, 2);
		CNoeudCalcul k = constant(listeObjets, degrees() ? Math.PI / 180 : 1);
		CNoeudCalcul back = constant(listeObjets, degrees() ? 180 / Math.PI : 1);
		CNoeudCalcul outer;
		switch (function) {
			case "sqrt": outer = op(QUOTIENT, one, op(PRODUCT, two, this)); break;
			case "abs": outer = op(QUOTIENT, this, a); break;
			case "sin": outer = op(PRODUCT, k, call("cos", a)); break;
			case "cos": outer = op(OPPOSITE, op(PRODUCT, k, call("sin", a)), null); break;
			case "tan": outer = op(QUOTIENT, k, op(POWER, call("cos", a), two)); break;
			case "asin": outer = op(QUOTIENT, back, call("sqrt", op(DIFFERENCE, one, op(POWER, a, two)))); break;
			case "acos": outer = op(OPPOSITE, op(QUOTIENT, back, call("sqrt", op(DIFFERENCE, one, op(POWER, a, two)))), null); break;
			case "atan": outer = op(QUOTIENT, back, op(SUM, one, op(POWER, a, two))); break;
			case "ln": outer = op(QUOTIENT, one, a); break;
			case "log": outer = op(QUOTIENT, one, op(PRODUCT, a, call("ln", constant(listeObjets, 10)))); break;
			case "exp": outer = this; break;
			case "re": case "conj": outer = one; break;
			default: outer = constant(listeObjets, 0); // int, im and arg are constant where defined
		}
		return op(PRODUCT, outer, da);
	}

	private int level() {
		switch (kind) {
			case SUM: case DIFFERENCE: return 1;
			case PRODUCT: case QUOTIENT: return 2;
			case OPPOSITE: return 3;
			case POWER: return 4;
			case NUMBER: return (number < 0) ? 3 : 5;
			default: return 5;
		}
	}

	private static String inside(CNoeudCalcul n, int minLevel) {
		String s = n.toString();
		return (n.level() < minLevel) ? "(" + s + ")" : s;
	}

	/**
	 * The text of the formula, with the parentheses that it needs.
	 */
	@Override
	public String toString() {
		switch (kind) {
			case NUMBER:
				return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
			case VARIABLE:
				return function;
			case IMAGINARY:
				return "i";
			case SUM: return inside(args[0], 1) + "+" + inside(args[1], 1);
			case DIFFERENCE: return inside(args[0], 1) + "-" + inside(args[1], 2);
			case PRODUCT: return inside(args[0], 2) + "*" + inside(args[1], 2);
			case QUOTIENT: return inside(args[0], 2) + "/" + inside(args[1], 3);
			case POWER: return inside(args[0], 5) + "^" + inside(args[1], 4);
			case OPPOSITE: return "-" + inside(args[0], 4);
			default: {
				StringBuilder b = new StringBuilder(kind == CALL ? called.getName() : function).append('(');
				for (int i = 0; i < args.length; i++)
					b.append(i > 0 ? "," : "").append(args[i]);
				return b.append(')').toString();
			}
		}
	}

	/**
	 * Reads a formula. Its names are those of the values and functions that stand in the list
	 * before the object the formula is for (stop; null for the whole list), and the given
	 * variables; i is the imaginary unit when complex is set, pi is pi.
	 */
	public static CNoeudCalcul parse(String text, CListeObjets liste, CElementBase stop, String[] variables,
	                                 boolean complex) throws EvaluationException {
		Parser p = new Parser(text, liste, stop, variables, complex);
		CNoeudCalcul n = p.sum();
		p.skipSpaces();
		if (p.pos < text.length())
			throw p.error("erreurSyntaxe");
		return n;
	}

	private static class Parser {
		final String text;
		final CListeObjets liste;
		final CElementBase stop;
		final String[] variables;
		final boolean complex;
		int pos;

		Parser(String text1, CListeObjets liste1, CElementBase stop1, String[] variables1, boolean complex1) {
			text = text1;
			liste = liste1;
			stop = stop1;
			variables = (variables1 == null) ? new String[0] : variables1;
			complex = complex1;
		}

		EvaluationException error(String key) {
			return new EvaluationException(MainFrame.translate(key) + " (" + (pos + 1) + ")");
		}

		void skipSpaces() {
			while (pos < text.length() && text.charAt(pos) == ' ')
				pos++;
		}

		boolean next(char c) {
			skipSpaces();
			if (pos < text.length() && text.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		CNoeudCalcul sum() throws EvaluationException {
			CNoeudCalcul n = product();
			while (true) {
				if (next('+'))
					n = new CNoeudCalcul(liste, SUM, n, product());
				else if (next('-'))
					n = new CNoeudCalcul(liste, DIFFERENCE, n, product());
				else
					return n;
			}
		}

		CNoeudCalcul product() throws EvaluationException {
			CNoeudCalcul n = unary();
			while (true) {
				if (next('*'))
					n = new CNoeudCalcul(liste, PRODUCT, n, unary());
				else if (next('/'))
					n = new CNoeudCalcul(liste, QUOTIENT, n, unary());
				else
					return n;
			}
		}

		CNoeudCalcul unary() throws EvaluationException {
			if (next('-'))
				return new CNoeudCalcul(liste, OPPOSITE, unary());
			if (next('+'))
				return unary();
			return power();
		}

		CNoeudCalcul power() throws EvaluationException {
			CNoeudCalcul n = atom();
			if (next('^'))
				return new CNoeudCalcul(liste, POWER, n, unary());
			return n;
		}

		CNoeudCalcul atom() throws EvaluationException {
			skipSpaces();
			if (pos >= text.length() || OPERATORS.indexOf(text.charAt(pos)) >= 0 || text.charAt(pos) == ')')
				throw error("erreurSyntaxe");
			char c = text.charAt(pos);
			if (next('(')) {
				CNoeudCalcul n = sum();
				if (!next(')'))
					throw error("erreurParenthese");
				return n;
			}
			if (Character.isDigit(c) || c == '.') {
				int start = pos;
				while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
					pos++;
				try {
					return constant(liste, Double.parseDouble(text.substring(start, pos)));
				} catch (NumberFormatException e) {
					pos = start;
					throw error("erreurNombre");
				}
			}
			if (!Character.isLetter(c))
				throw error("erreurSyntaxe");
			int start = pos;
			while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
					|| text.charAt(pos) == '\''))
				pos++;
			String name = text.substring(start, pos);
			int variable = Arrays.asList(variables).indexOf(name);
			if (variable >= 0) {
				CNoeudCalcul n = new CNoeudCalcul(liste, VARIABLE);
				n.index = variable;
				n.function = name;
				return n;
			}
			if (complex && name.equals("i"))
				return new CNoeudCalcul(liste, IMAGINARY);
			if (name.equals("pi"))
				return constant(liste, Math.PI);
			CElementBase value = find(name);
			if (value instanceof CValeurDynamique && !(value instanceof CFonc)) {
				CResultatValeur r = new CResultatValeur((CValeurDynamique) value);
				r.listeObjets = liste;
				return r;
			}
			boolean builtIn = Arrays.asList(FUNCTIONS).contains(name);
			if (!builtIn && !(value instanceof CFonc)) {
				pos = start;
				throw new EvaluationException(MainFrame.translate("erreurNomInconnu") + " : " + name);
			}
			if (!next('('))
				throw error("erreurParenthese");
			ArrayList<CNoeudCalcul> list = new ArrayList<>();
			do
				list.add(sum());
			while (next(','));
			if (!next(')'))
				throw error("erreurParenthese");
			CNoeudCalcul n = new CNoeudCalcul(liste, builtIn ? FUNCTION : CALL, list.toArray(new CNoeudCalcul[0]));
			if (builtIn) {
				n.function = name;
				if (list.size() != 1)
					throw error("erreurNombreArguments");
			} else {
				n.called = (CFonc) value;
				if (list.size() != n.called.variables.length)
					throw error("erreurNombreArguments");
			}
			return n;
		}

		/** The value or function of this name before stop in the list, or null. */
		CElementBase find(String name) {
			for (int i = 0; i < liste.size() && liste.get(i) != stop; i++)
				if (liste.get(i) instanceof CValeurDynamique && name.equals(liste.get(i).getName()))
					return liste.get(i);
			return null;
		}
	}
}
