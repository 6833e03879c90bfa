/*
 * A League whose four ids are fixed as constructor arguments.
 */
package mlb.atbat.util

class AmericanLeague : League(
    idMlb = 104,
    idAl = 202,
    idAlc = 201,
    idAle = 200
)
