// Stand-in for the SDK's beta distribution settings (not served): only named as a parameter type.
package c.a.a.a.a.g;

public class f_2 {
}
