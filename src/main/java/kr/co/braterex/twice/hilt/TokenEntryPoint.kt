/*
 * Lets code outside Hilt injection fetch the Token bound in the singleton component, through
 * EntryPointAccessors.
 */
package kr.co.braterex.twice.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kr.co.braterex.twice.open.token.Token

@EntryPoint
@InstallIn(SingletonComponent::class)
interface TokenEntryPoint {
    fun token(): Token
}
