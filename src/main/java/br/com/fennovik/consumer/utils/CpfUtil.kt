/*
 * Checks a CPF string by removing dots and hyphens and requiring 11 characters that parse as a
 * Long. It then recomputes both check digits with a weighted sum modulo 11 and compares them to
 * the last two characters. The function is stateless, is reached through the companion object, and
 * returns false at the first failed check.
 */
package br.com.fennovik.consumer.utils

/**
 * The type Cpf util.
 */
class CpfUtil{
    companion object {
        /**
         * My validate cpf boolean.
         *
         * @param cpf the cpf
         * @return the boolean
         */
        fun myValidateCPF(cpf: String): Boolean {
            // Only "." and "-" are removed, so spaces or other separators leave the length wrong
            // and fail the check below.
            var tmpCPF: String = cpf.replace(".", "").replace("-", "")
            if (tmpCPF.length != 11) {
                return false
            } else {
                try {
                    // The parse only rejects non-numeric input; its value is discarded, and any
                    // exception returns false.
                    tmpCPF.toLong()
                } catch (expetion: Exception) {
                    return false
                }
                // The tenth and eleventh characters are the supplied check digits that the
                // computed ones must match.
                val primeiroDigitoVerificador = tmpCPF.substring(9,10).toInt()
                val segundoDigitoVerificador = tmpCPF.substring(10,11).toInt()
                val primeiros9DigitosInt = IntArray(9)
                var i = primeiros9DigitosInt.size
                while (i > 0) {
                    // Fills the array from index 8 down to 0 with the first nine digits, one
                    // character each.
                    primeiros9DigitosInt[i - 1] = tmpCPF.substring(i-1,i).toInt()
                    --i
                }
                // weights 10 down to 2 for the first check digit
                val multiplicadorPrimeiroDigito = IntArray(9)
                var j = 10
                var z = 0
                while (j >= 2){
                    // Digit z gets weight 10 - z, so index 0 uses 10 and index 8 uses 2.
                    multiplicadorPrimeiroDigito[z] = primeiros9DigitosInt[z] * j
                    j--
                    z++
                }
                val modulo = multiplicadorPrimeiroDigito.sum() % 11
                // For example, a sum of 162 gives 162 % 11 = 8, so 11 - 8 = 3.
                val restodivisao = 11-modulo
                var primeiroDigitoCalculado = 0
                // Remainders 0 and 1 give 11 or 10 here, and both map to check digit 0.
                if (restodivisao > 9){
                    primeiroDigitoCalculado = 0
                } else {
                    primeiroDigitoCalculado = restodivisao
                }
                if (primeiroDigitoCalculado != primeiroDigitoVerificador){
                    return false
                } else {
                    // copyOf(10) pads index 9 with zero, which is then replaced by the first check
                    // digit.
                    val primeirosDezDigitos = primeiros9DigitosInt.copyOf(10)
                    primeirosDezDigitos[9] = primeiroDigitoVerificador
                    // weights 11 down to 2 for the second check digit
                    val multiplicadorSegundoDigito = IntArray(10)
                    var k = 11
                    var x = 0
                    while (k >= 2) {
                        multiplicadorSegundoDigito[x] = primeirosDezDigitos[x] * k
                        k--
                        x++
                    }
                    // Uses the same rule as the first digit, over ten digits with weights 11 down
                    // to 2.
                    val modulo2 = multiplicadorSegundoDigito.sum() % 11
                    val restodivisao2 = 11-modulo2
                    var segundoDigitoCalculado = 0
                    if (restodivisao2 > 9){
                        segundoDigitoCalculado = 0
                    } else {
                        segundoDigitoCalculado = restodivisao2
                    }
                    if (segundoDigitoCalculado != segundoDigitoVerificador){
                        return false
                    } else {
                        return true
                    }
                }
            }
        }
    }
}
