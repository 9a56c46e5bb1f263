/*
 * Immutable value pairing an identifier with an enabled flag; equality and hashing cover both
 * fields.
 */
package device.util;

class Credential {
   public final String identifier;
   public final boolean enabled;

   Credential( String identifier, boolean enabled ) {
      this.identifier = identifier;
      this.enabled = enabled;
   }

   @Override public boolean equals( Object o ) {
      if ( this == o ) return true;
      if ( o == null || getClass() != o.getClass() ) return false;

      Credential that = ( Credential ) o;

      if ( enabled != that.enabled ) return false;
      if ( identifier != null ? !identifier.equals( that.identifier ) : that.identifier != null )
         return false;

      return true;
   }

   /**
    * Hash is 31 times the identifier's hash plus one when enabled; a null identifier counts as 0,
    * so (null, true) hashes to 1.
    */
   @Override public int hashCode() {
      int result = identifier != null ? identifier.hashCode() : 0;
      result = 31 * result + ( enabled ? 1 : 0 );
      return result;
   }
}
